/*
 * View states the MRAID controller can record; only DEFAULT exists.
 */
package com.appflood.mraid;

enum ViewState {
    DEFAULT
}
