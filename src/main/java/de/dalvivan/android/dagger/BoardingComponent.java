/*
 * A Dagger component built from BoardingModule that fills BoardingActivity's injected fields.
 */
package de.dalvivan.android.dagger;

import de.dalvivan.android.boarding.BoardingActivity;

import dagger.Component;

@Component(modules = BoardingModule.class)
public interface BoardingComponent {
    void inject(BoardingActivity activity);
}
