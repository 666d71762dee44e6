/*
 * A response carrying only the status held by BasicDto, which AtomMessageResp extends with a
 * message list.
 */
package com.quadatia.epic.atom.dto;

import com.quadatia.epic.dto.BasicDto;

public class AtomResp extends BasicDto {

    @SuppressWarnings({"UnusedDeclaration", "NotNullFieldNotInitialized"})
    public AtomResp() { }

    public AtomResp(Status status) {
        super(status);
    }

    @Override
    public String toString() {
        return AtomResp.class.getSimpleName()
                + "{ "
                + "status=" + status
                + " }";
    }

}
