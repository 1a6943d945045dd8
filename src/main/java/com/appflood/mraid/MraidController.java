/*
 * Holds an expanded flag and a view state; updateState sets both at once.
 */
package com.appflood.mraid;

class MraidController {
    boolean expanded;
    ViewState state;

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    void updateState(boolean expanded, ViewState state) {
        this.expanded = expanded;
        this.state = state;
    }
}
