/*
 * Wraps a status and a collection of AtomMessage as a response. toString lists each message's own
 * text, for example "AtomMessageResp{ A, B }".
 */
package com.quadatia.epic.atom.dto;

import com.quadatia.epic.dto.BasicDto;

import java.util.Collection;
import java.util.Iterator;

public class AtomMessageResp extends AtomResp {

    public Collection<AtomMessage> messages;

    public AtomMessageResp() { }

    public AtomMessageResp(BasicDto.Status status, Collection<AtomMessage> messages) {
        super(status);

        this.messages = messages;
    }

    @Override
    public String toString() {
        // Separators are added only between elements, so one message prints without a comma.
        // messages has to be non-null, because its iterator is taken directly.
        StringBuilder builder = new StringBuilder();
        Iterator<AtomMessage> iterator = messages.iterator();

        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if    (iterator.hasNext()) {
                   builder.append(", ");
            }
        }
        return AtomMessageResp.class.getSimpleName() + "{ " + builder.toString() + " }";
    }

}
