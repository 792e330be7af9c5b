/*
 * Immutable pair of a notification event kind and its text content.
 */
package com.zalrevio.core.entity;

public class NotifyEvent {

    public final Type type;
    public final String content;

    public NotifyEvent(Type type, String content) {
        this.type = type;
        this.content = content;
    }

    public enum Type {
        RECEIVE, CLICKED, TRANSPARENT, ERROR
    }
}
