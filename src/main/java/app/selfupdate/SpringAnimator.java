/*
 * Spring-style ValueAnimator that does no timing itself: it wraps an ObjectAnimator on one target
 * property, installs a SpringInterpolator on it and forwards start, cancel, end, start delay and
 * evaluator. start() takes the start value from the property getter unless createSpring fixed it,
 * and loads Integer or Float values by valueType. Update listeners sit in an ImmutableList reached
 * through one internal dispatcher, attached only while the list is non-empty; lifecycle listeners
 * are reached through SpringAnimatorListenerDispatcher.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class SpringAnimator extends ValueAnimator {
    /**
     * Inner animator that owns the target, property name, values and the actual running state.
     */
    public final ObjectAnimator animator;
    public float currentValue;
    public float displacementThreshold;
    public float dampingRatio;
    public Number endValue;
    public float initialVelocity;
    public int frameIndex = 0;
    /**
     * True only for springs made by createSpring; then start() keeps the given startValue rather
     * than reading the property.
     */
    private boolean explicitStart = false;

    public Method getterMethod;
    /**
     * Single listener on the inner animator that fans each update out to updateListeners.
     */
    public final ValueAnimator.AnimatorUpdateListener internalUpdateListener = new SpringAnimatorUpdateDispatcher(this);
    /**
     * Replaced, never mutated, on each add or remove, so an iteration in progress keeps seeing the
     * old list.
     */
    public ImmutableList updateListeners = ImmutableList.of();
    public long startTime = 0;
    public Number startValue;
    public float stiffness = 0.1f;
    public Class valueType;
    public float velocityThreshold;

    /**
     * Private: instances come from createSpring or clone, and each gets its interpolator and
     * lifecycle relay here.
     */
    private SpringAnimator(ObjectAnimator animator) {
        // Tuning defaults: damping ratio 0.7, velocity threshold 0.01, displacement threshold 0.6
        // and initial velocity 0, next to the stiffness of 0.1 set above.
        this.dampingRatio = 0.7f;
        this.velocityThreshold = 0.01f;
        this.displacementThreshold = 0.6f;
        this.initialVelocity = 0.0f;
        this.animator = animator;
        this.animator.setInterpolator(new SpringInterpolator(this));
        this.animator.addListener(new SpringAnimatorListenerDispatcher(this));
    }

    /**
     * Reads the property through its bean getter, e.g. "alpha" resolves to getAlpha(), cached
     * after the first lookup. A missing getter or a failed call becomes RuntimeException; an empty
     * property name fails at charAt(0).
     */
    private Number readTargetValue() {
        Number number;
        Object target = this.animator.getTarget();
        String propName = this.animator.getPropertyName();
        if (this.getterMethod == null) {
            String name = StringUtils2.concatWithChar("get", Character.toUpperCase(propName.charAt(0)), propName.substring(1));
            Class cls = target.getClass();
            try {
                this.getterMethod = cls.getMethod(name);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                throw new RuntimeException("No getter found for " + cls.getName() + ":" + propName);
            }
        }
        Method method = this.getterMethod;
        try {
            // The result must be a Number; start() then casts it to Float or Integer by valueType,
            // so a getter returning another Number type throws ClassCastException there.
            number = (Number) method.invoke(target);
            return number;

        } catch (Exception e) {
            e.printStackTrace();
            Object target2 = this.animator.getTarget();
            throw new RuntimeException("Error occurred invoking " + method.getName() + " on " + target2.getClass().getName());
        }
    }

    /**
     * Before start this only records Float and the end value; while running it re-reads the
     * property as the new start, e.g. at 0.8 heading to 1.0, a new target 0.5 gives values 0.8 to
     * 0.5.
     */
    private final void setTargetValue(Float targetValue) {
        this.valueType = Float.class;
        this.endValue = targetValue;
        if (isStarted()) {
            this.startValue = readTargetValue();
            this.animator.setFloatValues((Float) (this.startValue), (Float) (this.endValue));
            // Integer.MAX_VALUE milliseconds, about 24.86 days, so the inner animator's duration
            // does not cut the motion short.
            this.animator.setDuration(2147483647L);
        }
    }

    /**
     * Makes a new SpringAnimator on the same target and property with the same value type and end
     * value. Tuning values and explicitStart are not carried, so the copy has defaults and its
     * start() reads the property.
     */
    private SpringAnimator cloneWithListeners() {
        SpringAnimator copy;
        if (this.valueType == Float.class) {
            Object target = this.animator.getTarget();
            String propName = this.animator.getPropertyName();
            float floatValue = this.endValue.floatValue();
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setTarget(target);
            objectAnimator.setPropertyName(propName);
            copy = new SpringAnimator(objectAnimator);
            // The copy is not started, so this and the Integer branch below only record type and
            // end value.
            copy.setTargetValue(floatValue);
        } else {
            Object target = this.animator.getTarget();
            String propName = this.animator.getPropertyName();
            int intValue = this.endValue.intValue();
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setTarget(target);
            objectAnimator.setPropertyName(propName);
            copy = new SpringAnimator(objectAnimator);
            Integer boxedEndValue = intValue;
            copy.valueType = Integer.class;
            copy.endValue = boxedEndValue;
            if (copy.isStarted()) {
                copy.startValue = copy.readTargetValue();
                copy.animator.setIntValues((Integer) (copy.startValue), (Integer) (copy.endValue));
                copy.animator.setDuration(2147483647L);
            }
        }
        ArrayList<Animator.AnimatorListener> springAnimatorListeners = copy.getListeners();
        if (springAnimatorListeners != null) {
            ArrayList<Animator.AnimatorListener> listeners = getListeners();
            int len = listeners.size();
            for (int idx = 0; idx < len; idx++) {
                copy.addListener(listeners.get(idx));
            }
        }
        // Re-adding update listeners one by one also attaches the copy's internal dispatcher with
        // the first one.
        UnmodifiableIterator it = this.updateListeners.iterator();
        while (it.hasNext()) {
            ValueAnimator.AnimatorUpdateListener listener = (ValueAnimator.AnimatorUpdateListener) it.next();
            copy.addUpdateListener(listener);
        }
        return copy;
    }

    /**
     * Creates a float spring on the named property that runs from startValue to endValue. Marking
     * the start explicit makes start() use startValue instead of reading the property.
     */
    public static SpringAnimator createSpring(Object target, String propertyName, float startValue, float endValue) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(target);
        objectAnimator.setPropertyName(propertyName);
        SpringAnimator springAnimator = new SpringAnimator(objectAnimator);
        Float boxedStartValue = startValue;
        springAnimator.startValue = boxedStartValue;
        springAnimator.explicitStart = true;
        springAnimator.setTargetValue(endValue);
        return springAnimator;
    }

    @Override // android.animation.ValueAnimator
    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        // Null is rejected and a listener already present is ignored, so each listener is called
        // at most once per update.
        Preconditions.checkNotNull(animatorUpdateListener);
        if (this.updateListeners.contains(animatorUpdateListener)) {
            return;
        }
        // The internal dispatcher is attached only with the first listener, so the inner animator
        // holds at most one copy of it.
        if (this.updateListeners.isEmpty()) {
            this.animator.addUpdateListener(this.internalUpdateListener);
        }
        // A new list is built instead of mutating the old one, so SpringAnimatorUpdateDispatcher
        // can keep iterating the old one during a callback.
        ImmutableList.Builder builder = ImmutableList.builder();
        builder.addAll(this.updateListeners);
        builder.add(animatorUpdateListener);
        this.updateListeners = builder.build();
    }

    @Override // android.animation.ValueAnimator
    public void cancel() {
        this.animator.cancel();
        this.startTime = 0L;
        this.frameIndex = 0;
    }

    @Override // android.animation.ValueAnimator
    public ValueAnimator clone() {
        return cloneWithListeners();
    }

    @Override // android.animation.ValueAnimator
    public void end() {
        this.animator.end();
        this.startTime = 0L;
        this.frameIndex = 0;
    }

    @Override // android.animation.ValueAnimator
    public long getDuration() {
        throw new UnsupportedOperationException("getDuration is not supported for SpringAnimator");
    }

    @Override // android.animation.ValueAnimator
    public long getStartDelay() {
        return this.animator.getStartDelay();
    }

    @Override // android.animation.ValueAnimator
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override // android.animation.ValueAnimator
    public boolean isStarted() {
        return this.animator.isStarted();
    }

    @Override // android.animation.ValueAnimator
    public void removeAllUpdateListeners() {
        this.updateListeners = ImmutableList.of();
        this.animator.removeUpdateListener(this.internalUpdateListener);
    }

    @Override // android.animation.ValueAnimator
    public void removeUpdateListener(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        Preconditions.checkNotNull(animatorUpdateListener);
        List<ValueAnimator.AnimatorUpdateListener> updateListenerList = new ArrayList<ValueAnimator.AnimatorUpdateListener>(this.updateListeners);
        updateListenerList.remove(animatorUpdateListener);
        this.updateListeners = ImmutableList.copyOf(updateListenerList);
        if (this.updateListeners.isEmpty()) {
            this.animator.removeUpdateListener(this.internalUpdateListener);
        }
    }

    @Override // android.animation.ValueAnimator
    public void setEvaluator(TypeEvaluator typeEvaluator) {
        this.animator.setEvaluator(typeEvaluator);
    }

    @Override // android.animation.ValueAnimator
    public void setInterpolator(TimeInterpolator timeInterpolator) {
        throw new UnsupportedOperationException("setInterpolator is not supported for SpringAnimator");
    }

    @Override // android.animation.ValueAnimator
    public void setStartDelay(long startDelay) {
        this.animator.setStartDelay(startDelay);
    }

    @Override
    public final void setTarget(Object target) {
        this.animator.setTarget(target);
    }

    @Override // android.animation.ValueAnimator
    public void start() {
        this.startTime = 0L;
        this.frameIndex = 0;
        if (!this.explicitStart) {
            this.startValue = readTargetValue();
        }
        this.currentValue = this.startValue.floatValue();
        // valueType picks the setter; startValue and endValue must be boxed as that type for the
        // casts to succeed.
        if (this.valueType == Integer.class) {
            this.animator.setIntValues((Integer) (this.startValue), (Integer) (this.endValue));
        } else {
            this.animator.setFloatValues((Float) (this.startValue), (Float) (this.endValue));
        }
        this.animator.setDuration(2147483647L);
        this.animator.start();
    }

    @Override // android.animation.ValueAnimator
    public ValueAnimator setDuration(long duration) {
        throw new UnsupportedOperationException("setDuration is not supported for SpringAnimator");
    }
}
