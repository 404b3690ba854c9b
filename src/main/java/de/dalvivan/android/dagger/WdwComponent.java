/*
 * A singleton-scoped Dagger component that fills UserCentricsHelper's injected fields.
 */
package de.dalvivan.android.dagger;

import de.dalvivan.android.usercentrics.UserCentricsHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component
public interface WdwComponent {
    void inject(UserCentricsHelper helper);
}
