/*
 * Describes one server message by id, Type, title and text, plus an optional version, package name
 * and donated flag. All fields are boxed and may stay null. Unlike the analytics events, toString
 * prints the values unquoted as key=value pairs.
 */
package com.quadatia.epic.atom.dto;

public class AtomMessage {

    public String  id;

    public Type    type;

    public String  title;

    public String  text;

    public Integer version;

    public String packageName;

    public Boolean donated;


    /**
     * The message kinds the type field can take.
     */
    public enum Type {
        Simple,
        Version,
        Install,
        Donated
    }

    @SuppressWarnings({"UnusedDeclaration", "NotNullFieldNotInitialized"})
    public AtomMessage() {}

    public AtomMessage(String id, Type type, String title, String text, Integer version, String packageName, Boolean donated) {
        this.id = id;
        this.type  = type;
        this.title = title;
        this.text  = text;
        this.version = version;
        this.packageName = packageName;
        this.donated = donated;
    }

    @Override
    public String toString() {
        return AtomMessage.class.getSimpleName()
            +      "{ "
            +              "id="               + id
            +               ", type="          + type
            +               ", title="         + title
            +               ", text="          + text
            +               ", version="       + version
            +               ", packageName="   + packageName
            +               ", donated="       + donated
            +       " }";
    }

}
