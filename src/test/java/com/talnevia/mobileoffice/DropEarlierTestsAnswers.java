package com.talnevia.mobileoffice;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it sets up each test's application, so that answers to calls of an
 * earlier test in this JVM don't run during that set-up or in the test.
 */
public class DropEarlierTestsAnswers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        JobRun.dropEarlierTestsAnswers();
    }
}
