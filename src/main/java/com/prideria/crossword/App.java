/*
 * Creates the app's Hilt singleton component lazily through ApplicationComponentManager and
 * injects the application with it in onCreate. The component is built from
 * DaggerApp_HiltComponents_SingletonC with the application as its context module, and the activity
 * and fragment components are built from it.
 */
package com.prideria.crossword;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt application: builds the singleton component, which the activity and fragment
 * components hang from.
 */
public class App extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(App.this))
                    .build();
        }
    });

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((App_GeneratedInjector) generatedComponent()).injectApp(this);
        // Injection runs before super.onCreate(), so injected fields are already set when the base
        // setup runs.
        super.onCreate();
    }
}
