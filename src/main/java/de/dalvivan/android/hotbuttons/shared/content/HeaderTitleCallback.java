package de.dalvivan.android.hotbuttons.shared.content;

/**
 * Receives title changes of a hot button content; the contents here have fixed titles.
 */
public interface HeaderTitleCallback {
}
