/*
 * Runnable that rebuilds a NavBarView from scratch for a given config and fragment. It clears the
 * view, stores the model and a weak fragment reference, and adds a back action when the config has
 * no actions but a left action is set. It then resolves style values and adds children from start
 * to end: an optional leading icon, the title or a custom view, an optional weighted spacer, up to
 * two action buttons, a secondary button and a trailing button. NavBarView's static helpers decide
 * the last two buttons. The compact flag changes sizes, paddings and which children appear.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableList;

import java.lang.ref.WeakReference;

public final class WhiteChromeNavBarUpdater implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.ui.navbar.WhiteChromeNavBarController$2";
    public final NavBarHolder navBar;
    public final NavBarBadgeConfig model;
    public final Fragment fragment;

    public WhiteChromeNavBarUpdater(NavBarHolder holder, NavBarBadgeConfig config, Fragment fragment) {
        this.navBar = holder;
        this.model = config;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NavBarView view = navBar.view;
        NavBarBadgeConfig config = model;
        Fragment frag = fragment;
        // Clearing first means a repeated run adds no duplicate children. The view's button fields
        // are replaced only when their button is shown again; otherwise they keep their previous
        // values.
        view.removeAllViews();
        view.model = config;
        // The fragment is held weakly; the secondary button gets a click listener only while the
        // fragment is still reachable.
        view.fragmentRef = new WeakReference(frag);
        // Each action ref is created empty only when missing; shouldShowRightAction and the click
        // listeners read them, so they must exist before the buttons below are decided.
        if (view.leftActionRef == null) {
            view.leftActionRef = new WeakReference(null);
        }
        if (view.rightActionRef == null) {
            view.rightActionRef = new WeakReference(null);
        }
        view.setClickable(true);
        ImmutableList actions = view.model.actions;
        // With no actions in the config but a live left action, a single back button is put into a
        // new model. Otherwise the config's actions are used as they are.
        if (actions == null || actions.isEmpty()) {
            WeakReference ref = view.leftActionRef;
            if (ref != null && ref.get() != null) {
                // The back icon comes from the icon service in the view's scope; its click runs
                // the left action Runnable through LeftActionClickListener.
                Drawable icon = ((IconResolver) ServiceLocator.getService(1, 10406, view.scope)).getIcon(view.getContext(), IconType.BACK, IconSize.LARGE, IconColor.PRIMARY);
                LeftActionClickListener listener = new LeftActionClickListener(view);
                NavBarBadgeConfig currentModel = view.model;
                // The new model starts from the current model, and only its action list is set
                // here.
                NavBarModelBuilder modelBuilder = new NavBarModelBuilder(currentModel);
                ActionButtonBuilder builder = new ActionButtonBuilder();
                builder.glyphDrawable = icon;
                ArgumentChecks.requireNotNull(icon, "glyphDrawable");
                builder.onClickAction = listener;
                ArgumentChecks.requireNotNull(listener, "onClickAction");
                String talkback = view.getContext().getResources().getString(2131886312);
                builder.talkback = talkback;
                ArgumentChecks.requireNotNull(talkback, "actionButtonTalkback");
                modelBuilder.actions = ImmutableList.of(new ActionButtonItem(builder));
                view.model = new NavBarBadgeConfig(modelBuilder);
            }
        }
        Context ctx = view.getContext();
        NavBarStyle spec = view.model.style();
        // These three values are resolved from the style and stored on the view. iconTint colours
        // the leading icon, the title text and button icons, endPadding tints button backgrounds,
        // and startPadding becomes the window colour.
        view.startPadding = spec.startPadding().resolve(ctx);
        view.iconTint = spec.iconTint().resolve(ctx);
        view.endPadding = spec.endPadding().resolve(ctx);
        int n = view.startPadding;
        // A resolved value of zero falls back to the theme's nav bar colour before
        // WindowColors.apply.
        if (n == 0) {
            n = ThemeColors.resolve(ctx, ThemeAttrs.NAV_BAR_COLOR);
        }
        WindowColors.apply(view, n);
        boolean flag;
        boolean isVisible;
        Integer visibleType;
        boolean titleVisible;
        Integer titleVisibleType;
        Context context = view.getContext();
        Integer visibility = view.model.leftBadge().visibility();
        // Compact bars always get the leading icon; full bars get it only when the left badge's
        // visibility equals VISIBLE.
        if (view.isCompact) {
            flag = true;
        } else {
            isVisible = false;
            visibleType = NetworkTypes.VISIBLE;
            if (visibility == visibleType) {
                isVisible = true;
            }
            flag = isVisible;
        }
        if (flag) {
            FbImageView actionIcon = new FbImageView(context);
            actionIcon.setId(2131366624);
            // A 28 dp square, for example 56 px at scale 2.0, followed by 4 dp of start padding.
            int sz = (int) (28.0f * Density.scale);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(sz, sz);
            iconParams.gravity = 16;
            view.addView(actionIcon, iconParams);
            int start = (int) (4.0f * Density.scale);
            ViewUtils.setPaddingRelative(actionIcon, start, 0, 0, 0);
            Integer badgeType = view.model.leftBadge().type();
            // A VISIBLE left badge type picks the alternate badge icon; any other type, NONE
            // included, uses the default icon.
            IconType iconType = badgeType != NetworkTypes.NONE && badgeType == NetworkTypes.VISIBLE ? IconType.ALT_BADGE : IconType.DEFAULT;
            actionIcon.setImageDrawable(((IconResolver) ServiceLocator.getService(1, 10406, view.scope)).getIcon(context, iconType, IconSize.MEDIUM, IconColor.PRIMARY));
            actionIcon.setColorFilter(view.iconTint);
            actionIcon.hierarchy().setScaleType(ScaleTypes.DEFAULT);
            int backBtnTalkbackResId = 2131886356;
            // The content description comes from a different string resource on compact and full
            // bars.
            if (!view.isCompact) {
                backBtnTalkbackResId = 2131886358;
            }
            String description = context.getString(backBtnTalkbackResId);
            actionIcon.setContentDescription(description);
            Integer role = NetworkTypes.VISIBLE;
            ViewRoles.setRole(actionIcon, role);
            TouchFeedbackConfig feedbackConfig =
                    (TouchFeedbackConfig) ServiceLocator.getService(0, 17932, view.scope);
            actionIcon.setOnTouchListener(new TouchFeedbackListener((TouchFeedbackConfig) feedbackConfig));
            NavBarBadgeConfig currentModel = view.model;
            if (currentModel != null) {
                currentModel.leftBadge();
            }
            // Clicks go to BackClickListener, which is given the bar itself.
            actionIcon.setOnClickListener(new BackClickListener(view));
        }
        Context titleContext = view.getContext();
        NavBarTitle title = view.model.title;
        View customView = title.view;
        // A custom title view takes the place of the text title; with fillWidth it gets weight 1.0
        // and takes the remaining width.
        if (customView != null) {
            if (title.fillWidth) {
                customView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
            }
            view.addView(customView);
        } else {
            // The text title is stored on the view and limited to one line ending in an ellipsis.
            // It is coloured with iconTint and styled with a text appearance chosen by the compact
            // flag.
            NavBarTextView textView = new NavBarTextView(titleContext);
            view.titleView = textView;
            textView.setId(2131366630);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
            titleParams.gravity = 16;
            NavBarTextView titleText = view.titleView;
            int textAppearance = view.isCompact ? 2131951644 : 2131951645;
            titleText.setTextAppearance(titleContext, textAppearance);
            view.titleView.setText(view.model.title.text);
            view.titleView.setMaxLines(1);
            view.titleView.setEllipsize(TextUtils.TruncateAt.END);
            view.titleView.setTextColor(view.iconTint);
            if (view.isCompact) {
                titleParams.weight = 1.0f;
                // Pad the shorter side so the title stays centred between the leading and trailing buttons.
                int startMargin = (int) (8.0f * Density.scale);
                Integer badgeVisibility = view.model.leftBadge().visibility();
                boolean hasBackButton;
                if (view.isCompact) {
                    hasBackButton = true;
                } else {
                    titleVisible = false;
                    titleVisibleType = NetworkTypes.VISIBLE;
                    if (badgeVisibility == titleVisibleType) {
                        titleVisible = true;
                    }
                    hasBackButton = titleVisible;
                }
                if (hasBackButton) {
                    startMargin += (int) (32.0f * Density.scale);
                }

                // Example at scale 1.0: the start side is 8 + 32 = 40 with the back button. With
                // actions and a shown secondary button, the end side is 10 + 40 + 40 = 90, so the
                // title gets 90 − 40 = 50 of start padding.
                int calculatedMargin = (int) (10.0f * Density.scale);
                boolean hasActions = view.model.actions != null && !view.model.actions.isEmpty();
                if (hasActions) {
                    calculatedMargin += (int) (40.0f * Density.scale);
                }

                // The same helpers that decide the trailing buttons below are used here, so the
                // padding follows the buttons actually added.
                if (NavBarView.shouldShowPrimaryAction(view)) {
                    calculatedMargin += (int) (40.0f * Density.scale);
                }

                if (NavBarView.shouldShowRightAction(view)) {
                    calculatedMargin += (int) (40.0f * Density.scale);
                }

                NavBarTextView centeredTitle = view.titleView;
                if (calculatedMargin > startMargin) {
                    ViewUtils.setPaddingRelative(centeredTitle, calculatedMargin - startMargin, 0, 0, 0);
                } else {
                    ViewUtils.setPaddingRelative(centeredTitle, 0, 0, startMargin - calculatedMargin, 0);
                }

                view.titleView.setGravity(17);
            } else {
                // Full bars give the title a fixed 8 dp start padding and no weight.
                ViewUtils.setPaddingRelative(view.titleView, (int) (Density.scale * 8.0f), 0, 0, 0);
            }

            view.addView(view.titleView, titleParams);
        }

        Context spacerContext = view.getContext();
        // A weighted spacer pushes the buttons to the end. Full bars get it, and compact bars get
        // it only with a custom title view, except when that view already fills the width.
        if (!view.isCompact || view.model.title.view != null) {
            NavBarTitle currentTitle = view.model.title;
            if (currentTitle.view == null || !currentTitle.fillWidth) {
                view.addView(new View(spacerContext), new LinearLayout.LayoutParams(0, 0, 1.0f));
            }
        }

        Context actionsContext = view.getContext();
        ImmutableList currentActions = view.model.actions;
        boolean hasItems = currentActions != null && !currentActions.isEmpty();

        if (hasItems) {
            // Only the first two actions become buttons; any further actions are ignored.
            for (int index = 0; index < view.model.actions.size() && index < 2; ++index) {
                ActionButtonItem item = (ActionButtonItem) view.model.actions.get(index);
                ActionButton button = new ActionButton(actionsContext);
                button.setId(2131366623);
                // Buttons are 40 dp square on compact bars and 48 dp square otherwise, for example
                // 80 or 96 px at scale 2.0.
                float buttonWidth = view.isCompact ? 40.0f : 48.0f;
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (Density.scale * buttonWidth), (int) (Density.scale * (view.isCompact ? 40.0f : 48.0f)));
                buttonParams.gravity = 16;
                view.addView(button, buttonParams);
                button.setOnTouchListener(new TouchFeedbackListener((TouchFeedbackConfig) ServiceLocator.getService(0, 17932, view.scope)));
                button.setButtonType(item.buttonType);
                button.setOnClickListener(item.onClick);
                button.setContentDescription(item.contentDescription);
                // Each icon is tinted from the model's style, and each button gets the shared
                // background, which compact bars skip.
                NavBarView.setButtonIcon(view, button, item.icon);
                NavBarView.applyBackground(view, button);
            }
        }

        Context secondaryContext = view.getContext();
        // shouldShowPrimaryAction decides this secondary button, whose description depends on the
        // right badge.
        boolean showSecondary = NavBarView.shouldShowPrimaryAction(view);
        if (showSecondary) {
            view.secondaryButton = new ActionButton(secondaryContext);
            view.secondaryButton.setId(2131366629);
            float secondarySize = view.isCompact ? 40.0f : 48.0f;
            LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams((int) (Density.scale * secondarySize), (int) (Density.scale * (view.isCompact ? 40.0f : 48.0f)));
            secondaryParams.gravity = 16;
            view.addView(view.secondaryButton, secondaryParams);
            Integer rightType = view.model.rightBadge().type();
            if (rightType == NetworkTypes.VISIBLE) {
                view.secondaryButton.setContentDescription(view.model.rightBadge().label);
            }

            ActionButton secondary = view.secondaryButton;
            Integer visible = NetworkTypes.VISIBLE;
            // With a VISIBLE right badge type, the badge label becomes the description; otherwise
            // a fixed string resource is used.
            secondary.setContentDescription(rightType == visible ? view.model.rightBadge().label : secondaryContext.getString(2131886359));
            ViewRoles.setRole(view.secondaryButton, visible);
            view.secondaryButton.setOnTouchListener(new TouchFeedbackListener((TouchFeedbackConfig) ServiceLocator.getService(0, 17932, view.scope)));
            if (view.model != null) {
                WeakReference fragmentReference = view.fragmentRef;
                // The click listener is attached only while the fragment is still reachable;
                // otherwise the button is shown with no listener set here.
                if (fragmentReference != null && fragmentReference.get() != null) {
                    view.secondaryButton.setOnClickListener(new SecondaryClickListener(view));
                }
            }

            Drawable secondaryIcon = ((IconResolver) ServiceLocator.getService(1, 10406, view.scope)).getIcon(secondaryContext, IconType.SECONDARY, IconSize.MEDIUM, IconColor.PRIMARY);
            NavBarView.setButtonIcon(view, view.secondaryButton, secondaryIcon);
            NavBarView.applyBackground(view, view.secondaryButton);
        }

        Context primaryContext = view.getContext();
        // shouldShowRightAction decides this trailing overflow button, whose click runs the right
        // action through RightActionClickListener.
        boolean showPrimary = NavBarView.shouldShowRightAction(view);
        if (showPrimary) {
            view.primaryButton = new ActionButton(primaryContext);
            view.primaryButton.setId(2131366626);
            float primarySize = view.isCompact ? 40.0f : 48.0f;
            LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams((int) (Density.scale * primarySize), (int) (Density.scale * (view.isCompact ? 40.0f : 48.0f)));
            // Compact bars give this button a different gravity than the other buttons.
            primaryParams.gravity = view.isCompact ? 8388613 : 16;
            view.addView(view.primaryButton, primaryParams);
            view.primaryButton.setOnTouchListener(new TouchFeedbackListener((TouchFeedbackConfig) ServiceLocator.getService(0, 17932, view.scope)));
            Drawable overflowIcon = ((IconResolver) ServiceLocator.getService(1, 10406, view.scope)).getIcon(primaryContext, IconType.OVERFLOW, IconSize.MEDIUM, IconColor.PRIMARY);
            NavBarView.setButtonIcon(view, view.primaryButton, overflowIcon);
            NavBarView.applyBackground(view, view.primaryButton);
            String primaryDescription = view.getContext().getString(2131886357);
            view.primaryButton.setContentDescription(primaryDescription);
            ViewRoles.setRole(view.primaryButton, NetworkTypes.VISIBLE);
            RightActionClickListener rightListener = new RightActionClickListener(view);
            view.primaryButton.setOnClickListener(rightListener);
            view.primaryButton.setButtonType(0);
        }

    }
}
