/*
 * Package-private callback with hooks that run before and after asynchronous work.
 */
package com.tormetix.bahasa.jawa.view;

interface DummyAsyncCallback {
    void preAsync();

    void postAsync();
}
