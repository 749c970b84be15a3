/*
 * Each incoming call is wrapped in a runnable and posted to one Handler bound to the main looper.
 * The listener is therefore called on the main thread, in the order the calls were posted,
 * whatever thread they came from.
 */
package com.facebook.cameracore.mediapipeline.services.instruction.interfaces;

import android.os.Handler;
import android.os.Looper;

import app.selfupdate.ClearInstructionRunnable;
import app.selfupdate.InstructionIdRunnable;
import app.selfupdate.InstructionListener;
import app.selfupdate.InstructionMessageRunnable;
import app.selfupdate.TimedInstructionRunnable;

/**
 * Receives the instruction service's calls on any thread and hands each to the current listener
 * on the main thread; the runnables read mListener when they run.
 */
public class InstructionServiceListenerWrapper {

    /**
     * Volatile, so a listener swapped in on another thread is the one that queued runnables call.
     */
    public volatile InstructionListener mListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public InstructionServiceListenerWrapper(InstructionListener listener) {
        this.mListener = listener;
    }

    /** instructionType is the ordinal of an InstructionType. */
    public void showInstruction(int instructionType, float delaySeconds) {
        // The delay travels inside the runnable; the post itself is not delayed.
        mMainHandler.post(new TimedInstructionRunnable(this, instructionType, delaySeconds));
    }

    public void onInstructionHidden(String message) {
        mMainHandler.post(new InstructionMessageRunnable(this, message));
    }

    public void onInstructionShown(String instructionId) {
        mMainHandler.post(new InstructionIdRunnable(this, instructionId));
    }

    public void clearInstruction() {
        mMainHandler.post(new ClearInstructionRunnable(this));
    }
}
