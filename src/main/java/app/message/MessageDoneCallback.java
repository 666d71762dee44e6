/*
 * Dialog action that only records the message as handled, so later checks skip it. It is used for
 * simple text messages.
 */
package app.message;

import com.quadatia.epic.atom.dto.AtomMessage;
import task.Task;

public class MessageDoneCallback implements Task {
    public final MessageHandler manager;
    public final AtomMessage message;

    public MessageDoneCallback(MessageHandler manager, AtomMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        manager.markMessageDone(message);
    }
}
