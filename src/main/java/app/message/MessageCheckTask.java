/*
 * Fetches server messages for this device and app, then acts on at most one of them on the main
 * thread. The request runs on whatever thread runs this task. The response goes to the app's main
 * executor, which picks the first message whose id is not in the stored handled set and acts on it
 * by type. The check time is stored once that hand-off is made, whatever the response was.
 * Messages are marked handled through the shared handler, either at once or when the user accepts
 * a dialog.
 */
package app.message;

import android.app.Activity;
import android.util.Log;

import app.api.AtomClient;
import app.util.AppUtils;
import app.util.CommonUtils;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.andes.storage.CyboStorage;
import com.quadatia.epic.atom.dto.AtomMessage;
import com.quadatia.epic.atom.dto.AtomMessageResp;
import com.quadatia.epic.atom.dto.MessageReq;
import dialog.MessageDialog;

import java.util.Iterator;

public class MessageCheckTask implements Runnable {
    public final MessageHandler manager;
    public final Activity activity;
    public final long timestamp;

    public MessageCheckTask(MessageHandler manager, Activity activity, long timestamp) {
        this.manager = manager;
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        final AtomMessageResp response = manager.api.postMultipart(
            "/general/message",
            new MessageReq(manager.deviceId, manager.packageName),
            AtomMessageResp.class,
            AtomClient.ERROR_MESSAGE_RESPONSE
        );
        // Dialogs must be shown on the main thread, so all handling of the response is posted
        // there.
        manager.app.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception in the handling below is caught and logged, so a bad response
                // cannot crash the main thread.
                try {
                    if (response.isOk()) {
                        // first message that has not been handled yet
                        Iterator<AtomMessage> iterator = response.messages.iterator();
                        AtomMessage message = null;
                        while (iterator.hasNext()) {
                            AtomMessage next = iterator.next();
                            // An id already in the stored set means that message was handled
                            // earlier, so the loop moves on to the next one.
                            if (!manager.storage.messageIds().contains(next.id)) {
                                message = next;
                                break;
                            }
                        }
                        if (message == null) {
                            return;
                        }
                        AtomMessage.Type type = message.type;
                        if (type == AtomMessage.Type.Simple) {
                            new MessageDialog(activity, message.title, message.text, manager.app.stringGen.ok,
                                    new MessageDoneCallback(manager, message)).show(2, 30);
                            return;
                        }
                        if (type == AtomMessage.Type.Version) {
                            // The dialog shows only when the server's version is newer, for
                            // example installed code 40 against message version 42. The update
                            // callback does not mark the message, so a later check can show it
                            // again. When the server's version is not newer, the code falls
                            // through and marks the message handled.
                            if (manager.version.versionCode < message.version.intValue()) {
                                new MessageDialog(activity, message.title, message.text, manager.app.stringGen.install,
                                        new UpdatePromptCallback(manager, activity)).show(2, 30);
                                return;
                            }
                        } else if (type == AtomMessage.Type.Install) {
                            // If the package is already installed, the code falls through and
                            // marks the message handled. Otherwise the prompt appears only when a
                            // store can be opened, and the message stays unhandled until the user
                            // accepts.
                            if (AppUtils.getInstalledPackageInfo(manager.app, message.packageName) == null) {
                                if (CommonUtils.canOpenStore(manager.app)) {
                                    new MessageDialog(activity, message.title, message.text, manager.app.stringGen.install,
                                            new InstallPromptCallback(manager, message, activity)).show(2, 30);
                                }
                                return;
                            }
                        } else if (type == AtomMessage.Type.Donated) {
                            CyboStorage storageGen = manager.app.storageGen;
                            long donatedTs;
                            // A donation message sets or clears the stored donation time without
                            // any dialog. It is then marked handled below.
                            if (message.donated) {
                                donatedTs = System.currentTimeMillis();
                            } else {
                                donatedTs = 0L;
                            }
                            storageGen.donatedTs(donatedTs);
                        } else {
                            // A message of any other type returns here without being marked, so it
                            // is met again on the next check.
                            return;
                        }
                        manager.markMessageDone(message);
                    }
                } catch (Throwable e) {
                    AndesLogger log = MessageHandler.LOG;
                    String s = log.formatThrowable(e);
                    Log.e(log.tag, log.formatMessage(s), e);
                }
            }
        });
        // Stored whether or not the request succeeded.
        manager.storage.messageTs(timestamp);
    }
}
