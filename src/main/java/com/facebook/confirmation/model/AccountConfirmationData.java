/*
 * Keeps one process-wide state object for the account confirmation flow. getInstance ignores its
 * injector and always returns the same instance, so every screen reads and writes the same fields.
 * Values therefore stay set from one flow to the next unless a caller changes them.
 */
package com.facebook.confirmation.model;

import app.selfupdate.Injector;

import com.facebook.growth.model.Contactpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The state of the account confirmation flow, shared by its screens: the contact point being
 * confirmed (and the account's others), how the flow was opened and may be left, and how codes are
 * sent.
 */
public class AccountConfirmationData {
    /** Why the confirmation runs; it picks the wording of the code screen. */
    public enum FlowType {
        CONFIRMATION,
        REGISTRATION,
        OTHER
    }

    private static final AccountConfirmationData INSTANCE = new AccountConfirmationData();

    public Contactpoint contactpoint;
    /**
     * The list reference is final but its contents are not; setContactpoint never touches it.
     */
    public final List<Contactpoint> contactpoints = new ArrayList<>();
    public FlowType flowType = FlowType.CONFIRMATION;
    public String reason;
    public String flowSource;
    public String flowSessionId;
    public boolean sendCodeOnCreate;
    public boolean sendCodeViaMutation;
    public boolean isBlocked;
    public boolean isDismissibleWithLaunchAuth;
    public boolean requiresLaunchAuth;
    public boolean hasBackNavigation;
    public boolean fromQuickPromotion;
    public boolean autoConfirmEnabled;
    /**
     * Starts true, while every other flag starts false.
     */
    public boolean autoConfirmAvailable = true;
    public boolean showAutoConfirmPrompt;
    public boolean showContactpointSwitch;
    public int confirmationMode;
    public String resultTag;
    public String resultTracking;
    public String launchSource;

    public static AccountConfirmationData getInstance(Injector injector) {
        return INSTANCE;
    }

    /** The contact point to confirm; a new one starts the flow afresh. */
    public void setContactpoint(Contactpoint contactpoint) {
        // Each call makes a new random session id, even when the same contact point is passed
        // again.
        this.contactpoint = contactpoint;
        this.flowSessionId = UUID.randomUUID().toString();
    }

    /** The flow's tag in funnels: whether the user may leave it. */
    public String getFlowTag() {
        return isBlocked ? "blocked_flow" : "dismissible_flow";
    }
}
