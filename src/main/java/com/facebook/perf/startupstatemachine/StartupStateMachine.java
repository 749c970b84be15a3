/*
 * Holds one public mutable int, A03, which is 0 until some caller assigns it.
 */
package com.facebook.perf.startupstatemachine;

/**
 * The app's start-up state (service 8512), read under its own lock; state 3 is a warm start.
 * Nothing in the app moves the state, so it stays at its initial value.
 */
public class StartupStateMachine {
    public int A03;
}
