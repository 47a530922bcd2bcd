package app.analyze;

import action.ActionModeHandle;
import action.ModeCallback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.SavedStateHandle;

import checks.NullChecks;
import collection.IndexedMap;
import collection.SparseValues;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AngleCoordinate;
import com.lanledex.zalterel.repository.AngleFields;
import com.lanledex.zalterel.repository.RadiusCoordinate;
import com.lanledex.zalterel.repository.ScalarCoordinate;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import completion.CompleteListener;
import constraint.ConstraintEntry;
import constraint.ConstraintSetData;
import constraint.CustomValues;
import delegate.FadeListener;
import delegate.WindowDelegate;
import emojiinput.EmojiWatcher;
import emojiinput.WatcherEditableFactory;
import emojispan.SpanFactory;
import emojitext.GlyphInfo;
import emojitext.GlyphSpan;
import emojitext.SpanBuilder;
import emojitext.SpanProcessor;
import fragment.CallbackEntry;
import fragment.FragmentItem;
import fragment.FragmentOwner;
import fragment.UnmatchedBranchException;
import geometry.Angle;
import geometry.AngleFraction;
import geometry.AngleUnit;
import geometry.AngleWhole;
import geometry.Axis;
import geometry.CompoundAngle;
import geometry.Geometry;
import app.geometry.LengthUnit;
import geometry.ParsedLength;
import geometry.ParsedValue;
import geometry.Point2;
import geometry.Polar;
import graphics.EdgeInsets;
import graphics.ResultCallback;
import loader.LoadResult;
import loader.StatusTask;
import menu.ActionMenu;
import numbers.Numbers;
import pager.PageAdapter;
import pair.ValuePair;
import recycler.BoundFlags;
import recycler.ChildBounds;
import recycler.InfoRecord;
import recycler.ItemHolder;
import recycler.WrapOverride;
import sheet.InsetsConfig;
import solver.EnumOrdinals;
import solver.GoalRow;
import solver.Variable;
import state.ValueState;
import strings.StringChecks;
import tasks.CallbackTask;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ItemInfo;
import viewcompat.ViewAnimations;
import viewcompat.ViewAnimator;
import viewcompat.ViewCreatedCallback;
import viewcompat.ViewInsets;
import viewcompat.WindowInsetsWrapper;
import viewutil.RelativePadding;
import viewutil.ViewChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class PolarInput implements InsetsListener, SpanProcessor, ModeCallback, CompleteListener {

    /**
     * Selects what the two slots hold. Only toString and reset branch on it; every other method
     * trusts the caller to use an instance built for it.
     */
    public final int type;
    /**
     * Untyped slots whose meaning follows type. A method called on an instance of the wrong kind
     * fails with ClassCastException at its first cast, or works on null where the constructor left
     * a slot empty.
     */
    public Object primary, secondary;

    /**
     * Records only the type and leaves both slots null. The flag is ignored, so whatever uses the
     * instance must fill the slots itself.
     */
    public PolarInput(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Picks default contents by type. 15 gets the holder map and holder list used by putInfo,
     * removeInfo, clearFlag and takePendingAnimation. 19 gets the radius and angle coordinates
     * used by the polar methods, and 12 gets two empty sparse int arrays. Every other value,
     * including ones that have their own constructors, gets two empty Rect objects.
     */
    public PolarInput(int type) {
        this.type = type;
        switch (type) {
            case 15:
                this.primary = new IndexedMap();
                this.secondary = new SparseValues();
                return;
            case 18:
                // Both slots refer to the same newly made object, built with Boolean.FALSE, so
                // anything reached through one slot is reached through the other.
                this.primary = new androidx.lifecycle.B_2(Boolean.FALSE);
                this.secondary = this.primary;
                return;
            case 19:
                this.primary = new RadiusCoordinate();
                this.secondary = new AngleCoordinate();
                return;
            case 12:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            default:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
        }
    }

    /**
     * Type 7 ties an edit text to an EmojiWatcher registered as its text listener. It also
     * installs one process-wide editable factory that every such edit text shares.
     */
    public PolarInput(EditText editText) {
        this.type = 7;
        this.primary = editText;
        EmojiWatcher watcher = new EmojiWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation. The unlocked test skips the lock once the factory exists, and
        // the second test under LOCK stops two threads that both saw null from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // Passing false loads the platform's nested watcher class without running
                        // its static initializer. Any failure, including the class being absent,
                        // leaves watcherClass unset, but the factory is still created.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // A missing watcher class is tolerated.
                    }
                    // The factory is published only after the lookup attempt has finished, so
                    // watcherClass is settled before other callers can reach instance.
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Replacing the editable factory means text later placed in the field is built by the
        // shared factory.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * The first parameter goes to secondary and the second to primary, which is the reverse of the
     * three-argument generic constructor. The flag is ignored.
     */
    public PolarInput(Object second, Object first, int type, boolean flag) {
        this.type = type;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Type 9 is a fragment lifecycle dispatcher. The CopyOnWriteArrayList lets the dispatch loops
     * iterate a snapshot while dispatchViewCreated removes entries, without
     * ConcurrentModificationException.
     */
    public PolarInput(FragmentOwner fragmentManager) {
        this.type = 9;
        NullChecks.checkParameter(fragmentManager, "fragmentManager");
        this.primary = fragmentManager;
        this.secondary = new CopyOnWriteArrayList<>();
    }

    /**
     * Type 16 stores the row in secondary only and leaves primary null, so toString prints an
     * empty value list for such an instance while primary stays null.
     */
    public PolarInput(GoalRow row) {
        this.type = 16;
        this.secondary = row;
    }

    /**
     * Type 14 pairs the child bounds with one BoundFlags object that findChildInRange and
     * isViewVisible overwrite on every check. A check's inputs are therefore gone once the next
     * check starts.
     */
    public PolarInput(ChildBounds childBounds) {
        this.type = 14;
        this.primary = childBounds;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.secondary = boundFlags;
    }

    /**
     * Two-color gradient: the colors go in primary and stop positions 0 and 1 in secondary, so
     * both arrays have equal length.
     */
    public PolarInput(int startColor, int endColor) {
        this.type = 1;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three-color gradient with the middle color placed halfway, at 0.5.
     */
    public PolarInput(int startColor, int centerColor, int endColor) {
        this.type = 1;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Both arrays are sized from colors, so stops needs at least as many entries, and a null
     * element fails on unboxing. Example: three colors and stops [0, 0.3, 1] give two arrays of
     * length 3.
     */
    public PolarInput(ArrayList colors, ArrayList stops) {
        this.type = 1;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.primary)[index] = ((Integer) colors.get(index)).intValue();
            ((float[]) this.secondary)[index] = ((Float) stops.get(index)).floatValue();
        }
    }

    /**
     * Generic holder for kinds with no dedicated constructor. first goes to primary and second to
     * secondary, and nothing is checked.
     */
    public PolarInput(Object first, int type, Object second) {
        this.type = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Type 8 for an Animator: it is played inside a new AnimatorSet kept in secondary. The null
     * primary separates this case from the Animation one.
     */
    public PolarInput(Animator animator) {
        this.type = 8;
        this.primary = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.secondary = animatorSet;
        animatorSet.play(animator);
    }

    /**
     * Type 8 for a view Animation: the animation sits in primary and secondary is null, the mirror
     * of the Animator case.
     */
    public PolarInput(Animation animation) {
        this.type = 8;
        this.primary = animation;
        this.secondary = null;
    }

    /**
     * Type 0 builds both slots from the same handle and index, so both helpers are bound to the
     * same saved state.
     */
    public PolarInput(SavedStateHandle savedStateHandle, int index) {
        this.type = 0;
        NullChecks.checkParameter(savedStateHandle, "savedStateHandle");
        this.primary = new SavedStatePrimary(savedStateHandle, index);
        this.secondary = new SavedStateSecondary(savedStateHandle, index);
    }

    /**
     * Places items one per column and counts a row each time the column count reaches spanCount.
     * For a positive spanCount the column resets to 0 at that point, so it ends below spanCount
     * and the final test adds nothing. The result is then itemCount / spanCount rounded down: 5
     * items with spanCount 2 give 2 rows and one item left over, and 0 items give 0.
     */
    public static int countWraps(int itemCount, int spanCount) {
        int rows = 0;
        int column = 0;
        for (int index = 0; index < itemCount; index++) {
            column++;
            if (column == spanCount) {
                rows++;
                column = 0;
            } else if (column > spanCount) {
                rows++;
                column = 1;
            }
        }
        return column + 1 > spanCount ? rows + 1 : rows;
    }

    @Override
    public boolean onCreate(ActionModeHandle mode, ActionMenu menu) {
        // The action mode callbacks wrap the ModeCallback in primary, and onPrepare and onDestroy
        // also use the WindowDelegate in secondary. Creation is forwarded unchanged.
        return ((ModeCallback) this.primary).onCreate(mode, menu);
    }

    @Override
    public boolean handleSpan(CharSequence text, int start, int end, GlyphInfo info) {
        Spannable spannable;
        // Glyphs with flag bit 4 get no span. The method still returns true, as it does on every
        // path.
        if ((info.flags & 4) > 0) {
            return true;
        }
        // The builder is made lazily on the first glyph that needs a span, so getResult stays as
        // constructed for text that needed none. Spannable text is wrapped directly; other text is
        // copied into a new SpannableString.
        if (((SpanBuilder) this.primary) == null) {
            if (text instanceof Spannable) {
                spannable = (Spannable) text;
            }
            else {
                spannable = new SpannableString (text);
            }
            this.primary = new SpanBuilder(spannable);
        }
        ((SpanFactory) this.secondary).getClass();
        GlyphSpan span = new GlyphSpan(info);
        ((SpanBuilder) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public Object getResult() {
        // Returns the builder created by handleSpan, or whatever primary held at construction if
        // handleSpan never had to create one.
        return (SpanBuilder) this.primary;
    }

    @Override
    public boolean onItemClicked(ActionModeHandle mode, MenuItem menuItem) {
        // Item clicks go straight to the wrapped callback; secondary is not touched.
        return ((ModeCallback) this.primary).onItemClicked(mode, menuItem);
    }

    @Override
    public void onComplete(EditTextComplete editTextComplete, boolean keepPrevious) {
        // Only the parameter is checked. The value is read from the completion view held in
        // secondary, and the field to update is the InputField in primary.
        NullChecks.checkParameter(editTextComplete, "editTextComplete");
        String value = ((EditTextComplete) this.secondary).getValue();
        InputField field = (InputField) this.primary;
        // keepPrevious restores the state saved before editing and leaves the field's text alone.
        if (keepPrevious) {
            field.applyState(field.previousState, false);
        }
        else {
            // A null or blank value marks the field Unknown, and anything else marks it User. The
            // text is written only while the field is not locked.
            field.applyState(value != null && !StringChecks.isBlank(value) ? ValueState.User : ValueState.Unknown, true);
            String text = String.valueOf(value);
            if (!field.locked) {
                field.target.setText(text);
            }
        }
        TriangleRepository instance = TriangleRepository.INSTANCE;
        // The triangle is refreshed on both paths, after the field's state has changed.
        TriangleRepository.refresh(field.triangle);
    }

    @Override
    public boolean onPrepare(ActionModeHandle mode, Menu menu) {
        ViewGroup viewGroup = ((WindowDelegate) this.secondary).subDecor;
        WeakHashMap viewAnimators = ViewAnimations.viewAnimators;
        // The sub-decor is asked to reapply insets before the wrapped callback prepares the menu.
        ViewInsets.requestApply(viewGroup);
        return ((ModeCallback) this.primary).onPrepare(mode, menu);
    }

    @Override
    public void onDestroy(ActionModeHandle mode) {
        ((ModeCallback) this.primary).onDestroy(mode);
        WindowDelegate windowDelegate = (WindowDelegate) this.secondary;
        // With a popup present, its show runnable may still be queued on the decor view. Removing
        // it keeps the popup from appearing after the mode has ended.
        if (windowDelegate.actionPopup != null) {
            windowDelegate.window.getDecorView().removeCallbacks(windowDelegate.showPopup);
        }
        if (windowDelegate.actionView != null) {
            // A fade that is still running is cancelled so two animators do not drive the same
            // view's alpha. The new fade is stored so a later call can cancel it in turn.
            ViewAnimator running = windowDelegate.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            ViewAnimator fadeOut = ViewAnimations.animate(windowDelegate.actionView);
            fadeOut.alpha(0.0f);
            windowDelegate.fadeAnimator = fadeOut;
            fadeOut.setListener(new FadeListener(2, this));
        }
        // The mode reference is dropped before onModeFinished runs, so that method sees no active
        // mode.
        windowDelegate.actionMode = null;
        ViewGroup viewGroup = windowDelegate.subDecor;
        WeakHashMap viewAnimators = ViewAnimations.viewAnimators;
        ViewInsets.requestApply(viewGroup);
        windowDelegate.onModeFinished();
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // Padding is rebuilt from the starting padding kept in RelativePadding plus the current
        // insets, not from the view's present padding. Repeated calls with the same insets
        // therefore give the same result instead of adding insets twice.
        RelativePadding padding = (RelativePadding) this.secondary;
        int start = padding.start;
        InsetsConfig config = (InsetsConfig) this.primary;
        InsetsImpl impl = insets.impl;
        // Two inset sets are read: systemInsets from type 7 and gestureInsets from type 32. Only
        // the bottom of the second is used, and only when config.trackGestureInsets is set.
        EdgeInsets systemInsets = impl.insetsOf(7);
        EdgeInsets gestureInsets = impl.insetsOf(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) config.behavior;
        behavior.w = systemInsets.top;
        boolean rtl = ViewChecks.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Each side is replaced only when the matching boolean on the behavior is true; otherwise
        // the view's current padding on that side is kept.
        boolean bottomPadded = behavior.o;
        if (bottomPadded) {
            // The bottom inset is stored on the behavior as well as added to the starting bottom
            // padding: a bottom inset of 48 with padding.bottom 8 gives 56.
            paddingBottom = (behavior.v = insets.systemBottom()) + padding.bottom;
        }
        int end = padding.end;
        int left = systemInsets.left;
        // Left padding is the left inset plus the starting start padding in left-to-right layout,
        // or plus the end padding in right-to-left. With start 16, end 4 and a left inset of 24,
        // that gives 40 left-to-right and 28 right-to-left.
        if (behavior.p) {
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemInsets.right;
        if (behavior.q) {
            // Right padding mirrors this: the right inset plus the end padding left-to-right, or
            // plus the start padding right-to-left.
            paddingRight = (!rtl ? end : start) + right;
        }
        // The layout params must be MarginLayoutParams or the cast fails. Margins are set to the
        // raw inset values, not added to existing margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged;
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        } else {
            marginsChanged = false;
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        // setLayoutParams is called only when a margin value actually changed, so no new layout is
        // requested on inset passes that change nothing.
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean gesturesTracked = config.trackGestureInsets;
        if (gesturesTracked) {
            behavior.m = gestureInsets.bottom;
        }
        // behavior.J runs only when a bottom or gesture value was stored above. The insets are
        // returned unchanged, so later listeners still receive them.
        if (bottomPadded || gesturesTracked) {
            behavior.J();
        }
        return insets;
    }

    @Override
    public String toString() {
        // Only types 4 and 16 have custom text; every other type uses Object's default.
        switch (this.type) {
            case 4:
                return "Bounds{lower=" + (EdgeInsets) this.primary + " upper=" + (EdgeInsets) this.secondary + "}";
            case 16: {
                Variable variable = (Variable) this.primary;
                String text = "[ ";
                if (variable != null) {
                    // Prints the first nine values of the Variable in primary, then the Variable
                    // itself. With a null primary the result is "[ ] null".
                    for (int index = 0; index < 9; index++) {
                        text = text + ((Variable) this.primary).values[index] + " ";
                    }
                }
                return text + "] " + (Variable) this.primary;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Walks child indices from fromIndex toward toIndex, one step at a time, in whichever
     * direction toIndex lies; toIndex itself is not visited. A child matching preferredFlags is
     * returned at once; otherwise the last child met that matches acceptableFlags is returned, or
     * null. Passing 0 for either flag set skips that test, and equal indices return null without
     * looking at any child.
     */
    public View findChildInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        ChildBounds childBounds = (ChildBounds) this.primary;
        // Parent bounds are read once, since only the child changes from step to step.
        int parentStart = childBounds.parentStart();
        int parentEnd = childBounds.parentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        while (fromIndex != toIndex) {
            View child = childBounds.childAt(fromIndex);
            int childStart = childBounds.childStart(child);
            int childEnd = childBounds.childEnd(child);
            // The shared BoundFlags is refilled for every child, so each test sees that child's
            // positions.
            BoundFlags boundFlags = (BoundFlags) this.secondary;
            boundFlags.parentStart = parentStart;
            boundFlags.parentEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            if (preferredFlags != 0) {
                boundFlags.flags = preferredFlags;
                if (boundFlags.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                ((BoundFlags) this.secondary).flags = acceptableFlags;
                if (((BoundFlags) this.secondary).matches()) {
                    acceptable = child;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    public void clearFlag(ItemHolder holder) {
        // Clears only the lowest flag bit, since -2 has every bit set except bit 0. A holder with
        // no record is ignored, and the record stays in the map even when its flags reach 0.
        InfoRecord record = (InfoRecord) ((IndexedMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= -2;
    }

    public void clearSparseArray() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Copies a whole polar value from another instance of the same kind: radius state, text and
     * unit, then angle state, degrees, minutes and seconds. Each value is read from the other
     * instance's current fields and written into the matching source of this one.
     */
    public void copyFrom(PolarInput polar) {
        NullChecks.checkParameter(polar, "polar");
        RadiusCoordinate gCoordinate = (RadiusCoordinate) this.primary;
        // getClass throws NullPointerException here when this instance has no radius coordinate,
        // before anything is copied.
        gCoordinate.getClass();
        RadiusCoordinate rCoordinate = (RadiusCoordinate) polar.primary;
        NullChecks.checkParameter(rCoordinate, "rCoordinate");
        gCoordinate.stateSource.j(rCoordinate.state.d());
        gCoordinate.textSource.j(rCoordinate.text.d());
        gCoordinate.unitSource.j(rCoordinate.unit.d());
        AngleFields thetaCoordinate = (AngleCoordinate) this.secondary;
        AngleFields thetaCoordinate2 = (AngleCoordinate) polar.secondary;
        NullChecks.checkParameter(thetaCoordinate2, "thetaCoordinate");
        thetaCoordinate.stateSource.j(thetaCoordinate2.state.d());
        thetaCoordinate.degreesSource.j(thetaCoordinate2.degrees.d());
        thetaCoordinate.minutesSource.j(thetaCoordinate2.minutes.d());
        thetaCoordinate.secondsSource.j(thetaCoordinate2.seconds.d());
    }

    /**
     * Lifecycle dispatch runs parent-first. The parent fragment's dispatcher is called with
     * onlyRecursive true, so ancestors reach only entries registered as recursive; then this
     * owner's own entries are visited. With onlyRecursive set, non-recursive entries here are
     * skipped too. For a matching entry the only action is getClass, which throws
     * NullPointerException if its callback is null.
     */
    public void dispatchActivityCreated(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchActivityCreated(fragment, true);
        }
        // Iteration works on a snapshot of the copy-on-write list, so entries added or removed
        // during dispatch do not affect this pass.
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    /**
     * Same parent-first order as dispatchActivityCreated. The host context is read first, which
     * needs the owner to have a host.
     */
    public void dispatchAttached(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        Context context = owner.host.context;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchAttached(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    /**
     * Creation follows the same parent-first pattern, with recursion forced to true for ancestors.
     */
    public void dispatchCreated(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchCreated(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchDestroyed(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchDestroyed(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPaused(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPaused(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPreAttached(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPreAttached(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPreCreated(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPreCreated(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPrePaused(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPrePaused(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPreResumed(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPreResumed(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchPreStarted(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchPreStarted(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    public void dispatchResumed(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchResumed(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    /**
     * The outState bundle is passed unchanged to each ancestor's dispatcher.
     */
    public void dispatchSaveInstanceState(FragmentItem fragment, Bundle outState, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchSaveInstanceState(fragment, outState, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    /**
     * Like dispatchAttached, this reads the host context before dispatching, so it needs a host.
     */
    public void dispatchStarted(FragmentItem fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentOwner owner = (FragmentOwner) this.primary;
        Context context = owner.host.context;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchStarted(fragment, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            entry.callback.getClass();
        }
    }

    /**
     * Besides the parent-first pass, each callback registered for this exact fragment is used
     * once. Its entry is removed from the dispatcher list of the owner in primary, and the created
     * view is attached to the callback's container through the page adapter. Callbacks for other
     * fragments stay registered.
     */
    public void dispatchViewCreated(FragmentItem fragment, View v, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        NullChecks.checkParameter(v, "v");
        FragmentOwner owner = (FragmentOwner) this.primary;
        FragmentItem parent = owner.parent;
        if (parent != null) {
            parent.owner().lifecycleDispatcher.dispatchViewCreated(fragment, v, true);
        }
        for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) this.secondary) {
            if (onlyRecursive && !entry.recursive) {
                continue;
            }
            ViewCreatedCallback viewCallback = entry.callback;
            FragmentOwner currentOwner = (FragmentOwner) this.primary;
            if (fragment == (FragmentItem) viewCallback.fragment) {
                PolarInput dispatcher = currentOwner.lifecycleDispatcher;
                // The search and removal hold the list's monitor, so another caller that locks the
                // same list cannot shift indices between the size read and the removal. Only the
                // first entry whose callback is this same object, by identity, is removed.
                synchronized (((CopyOnWriteArrayList<CallbackEntry>) dispatcher.secondary)) {
                    int size = ((CopyOnWriteArrayList<CallbackEntry>) dispatcher.secondary).size();
                    for (int index = 0; index < size; index++) {
                        if (((CopyOnWriteArrayList<CallbackEntry>) dispatcher.secondary).get(index).callback == viewCallback) {
                            ((CopyOnWriteArrayList<CallbackEntry>) dispatcher.secondary).remove(index);
                            break;
                        }
                    }
                }
                PageAdapter adapter = (PageAdapter) viewCallback.adapter;
                FrameLayout frameLayout = (FrameLayout) viewCallback.container;
                // getClass only checks that the adapter is not null; attachView is static and
                // takes the view and the container.
                adapter.getClass();
                PageAdapter.attachView(v, frameLayout);
            }
        }
    }

    /**
     * Lazily creates or grows the position array so that index position is valid, filling every
     * new slot with -1. First use makes max(position, 10) + 1 slots: position 3 gives 11, and
     * position 40 gives 41.
     */
    public void ensureCapacity(int position) {
        int[] previous = (int[]) this.primary;
        if (previous == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (position >= previous.length) {
            int length = previous.length;
            // Growth doubles the current length until it exceeds position: with length 11 and
            // position 30 it goes to 22, then 44. Old entries are copied to the front, and only
            // the new tail is set to -1.
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            System.arraycopy(previous, 0, grown, 0, previous.length);
            this.primary = grown;
            Arrays.fill(grown, previous.length, grown.length, -1);
        }
    }

    public Polar toPolarCoordinate() {
        ScalarCoordinate radius = (RadiusCoordinate) this.primary;
        ValueState radiusState = (ValueState) radius.state.d();
        ValueState cirUnknown = ValueState.Unknown;
        // Returns Polar.INVALID unless both the radius and angle states are set and not Unknown,
        // and both parts parse as defined values.
        boolean radiusKnown = radiusState != null && radiusState != cirUnknown;
        Polar result = Polar.INVALID;
        if (radiusKnown) {
            AngleFields angle = (AngleCoordinate) this.secondary;
            ValueState angleState = (ValueState) angle.state.d();
            if (angleState != null && angleState != cirUnknown) {
                Object defaultLength = ParsedLength.DEFAULT;
                androidx.lifecycle.B_2[] holders = StateHolders.holders;
                ValueState currentState = (ValueState) radius.state.d();
                String text = (String) radius.text.d();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                // The radius text goes through TriangleRepository.valueText with the current
                // state, or Unknown when that is null. A null result becomes an empty string
                // before parsing.
                String valueText = TriangleRepository.valueText(currentState != null ? currentState : cirUnknown, text);
                String lengthText = valueText == null ? "" : valueText;
                ParsedValue length = new ParsedLength(lengthText);
                App app = App.instance;
                // The angle unit comes from the app-wide settings, not from the coordinate, and it
                // decides which extra fields are read.
                AngleUnit angleUnit = Numbers.settings().values().angleUnit();
                Object defaultWhole = AngleWhole.DEFAULT;
                String degreesText = (String) angle.degrees.d();
                AngleWhole wholePart = new AngleWhole(degreesText != null ? degreesText : "");
                String minutesText = (String) angle.minutes.d();
                Parcelable.Creator<AngleUnit> creator = AngleUnit.CREATOR;
                AngleFraction secondPart = null;
                AngleFraction minutePart;
                // Minutes are parsed only if the unit has minutes, and seconds only if it has
                // seconds. A missing or unused field becomes null in the compound angle.
                if (Geometry.hasMinutes(angleUnit)) {
                    minutePart = minutesText != null ? new AngleFraction(minutesText) : null;
                }
                else {
                    if (minutesText != null) {
                        minutesText.length();
                    }
                    minutePart = null;
                }
                String secondsText = (String) angle.seconds.d();
                if (Geometry.hasSeconds(angleUnit)) {
                    if (secondsText != null) {
                        secondPart = new AngleFraction(secondsText);
                    }
                }
                else if (secondsText != null) {
                    secondsText.length();
                }
                Angle compound = new CompoundAngle(angleUnit, wholePart, minutePart, secondPart);
                boolean valid = length.valid;
                if (valid && compound.isDefined() && valid && compound.isDefined()) {
                    // The polar value takes the parsed length and the compound angle's value, and
                    // is built only when both are valid.
                    result = new Polar(length.value, compound.value());
                }
            }
        }
        return result;
    }

    /**
     * Tests the view's start and end against the parent's using one fixed flag combination. It
     * reuses the shared BoundFlags, so any earlier contents are overwritten.
     */
    public boolean isViewVisible(View view) {
        ChildBounds childBounds = (ChildBounds) this.primary;
        int parentStart = childBounds.parentStart();
        int parentEnd = childBounds.parentEnd();
        int childStart = childBounds.childStart(view);
        int childEnd = childBounds.childEnd(view);
        BoundFlags boundFlags = (BoundFlags) this.secondary;
        boundFlags.parentStart = parentStart;
        boundFlags.parentEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        boundFlags.flags = 24579;
        return boundFlags.matches();
    }

    /**
     * The coordinate checked depends on what EnumOrdinals.ordinal returns for 2: ordinal 0 checks
     * the radius, 1 checks the angle, and any other value throws UnmatchedBranchException. The
     * result is true only when that coordinate's state is User.
     */
    public boolean hasUserValue() {
        boolean result = false;
        ArgumentChecks.checkArgument("dimension", 2);
        int ordinal = EnumOrdinals.ordinal(2);
        if (ordinal != 0) {
            if (ordinal == 1) {
                ValueState angleState = (ValueState) ((AngleCoordinate) this.secondary).state.d();
                if (angleState != null && angleState == ValueState.User) {
                    result = true;
                }
                return result;
            }
            throw new UnmatchedBranchException();
        }
        ValueState radiusState = (ValueState) ((RadiusCoordinate) this.primary).state.d();
        if (radiusState != null && radiusState == ValueState.User) {
            result = true;
        }
        return result;
    }

    /**
     * True when either coordinate holds a User value. The angle state is read only when the radius
     * is not User.
     */
    public boolean isAnyUserSet() {
        ValueState radiusState = (ValueState) ((RadiusCoordinate) this.primary).state.d();
        ValueState cirUser = ValueState.User;
        boolean radiusSet = radiusState != null && radiusState == cirUser;
        if (!radiusSet) {
            ValueState angleState = (ValueState) ((AngleCoordinate) this.secondary).state.d();
            return angleState != null && angleState == cirUser;
        }
        return true;
    }

    /**
     * Opens length empty slots at position: later entries shift right, the gap is set to -1, and
     * every wrap override at or after position moves up by length. Nothing happens when the array
     * is missing or position is already past its end.
     */
    public void insertGap(int position, int length) {
        if (((int[]) this.primary) == null || position >= ((int[]) this.primary).length) {
            return;
        }
        // Growing to position + length first keeps the copy count positive, and entries shifted
        // past the end are dropped. Example: with 11 slots, position 2 and length 3, slots 2 to 7
        // move to 5 to 10, the old slots 8 to 10 are lost, and slots 2 to 4 become -1.
        ensureCapacity(position + length);
        int[] positions = (int[]) this.primary;
        System.arraycopy(positions, position, positions, position + length, (positions.length - position) - length);
        Arrays.fill((int[]) this.primary, position, length + position, -1);
        List mToHigherWrapOverrides = (List) this.secondary;
        if (mToHigherWrapOverrides != null) {
            for (int size = mToHigherWrapOverrides.size() - 1; size >= 0; size--) {
                WrapOverride next = (WrapOverride) ((List) this.secondary).get(size);
                int itemPosition = next.position;
                if (itemPosition >= position) {
                    next.position = itemPosition + length;
                }
            }
        }
    }

    /**
     * Hands out the pre or post info from a holder's record and clears that bit; flag must be 4
     * for pre or 8 for post. Returns null when the holder has no record or the bit is not set.
     */
    public ItemInfo takePendingAnimation(ItemHolder holder, int flag) {
        IndexedMap map = (IndexedMap) this.primary;
        int index = map.indexOf(holder);
        if (index < 0) {
            return null;
        }
        InfoRecord record = (InfoRecord) map.valueAt(index);
        if (record != null && (record.flags & flag) != 0) {
            int remaining = record.flags & (~flag);
            record.flags = remaining;
            ItemInfo info = null;
            if (flag == 4) {
                info = record.preInfo;
            } else if (flag == 8) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // Once neither bit 4 nor bit 8 remains, the record is removed and returned to the
            // pool; other bits do not keep it. Example: with flags 12, taking 4 leaves 8 and keeps
            // the record, and taking 8 afterwards leaves 0 and recycles it.
            if ((remaining & 12) == 0) {
                map.removeAt(index);
                record.flags = 0;
                record.preInfo = null;
                record.postInfo = null;
                InfoRecord.POOL.release(record);
            }
            return info;
        }
        return null;
    }

    /**
     * Scans the tag's attributes for the first one named id and works out the identifier. It then
     * reads events from the parser's current position until END_DOCUMENT or the closing
     * constraintset tag, and stores the result under that identifier in the SparseArray held in
     * secondary. Without an id attribute nothing is read or stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetData constraintSet = new ConstraintSetData();
        int index = 0;
        int identifier = -1;
        int attributeCount = parser.getAttributeCount();
        while (true) {
            if (index >= attributeCount) {
                break;
            }
            String attributeName = parser.getAttributeName(index);
            String attributeValue = parser.getAttributeValue(index);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                // When the value contains a slash, the text after the first slash is looked up as
                // an id resource in the app's package.
                if (attributeValue.contains("/")) {
                    String substring = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(substring, "id", context.getPackageName());
                }
                // With no slash, identifier is still -1, so the value minus its first character is
                // parsed as a number. Text that is not a number throws NumberFormatException,
                // which is not caught here. A one-character value only logs an error and leaves
                // the identifier at -1.
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    }
                    else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    ConstraintEntry entry = null;
                    int eventType = parser.getEventType();
                    parsing:
                    for (; eventType != 1; eventType = parser.next()) {
                        switch (eventType) {
                            case 0:
                                parser.getName();
                                break;
                            case 2: {
                                String tagName = parser.getName();
                                int tag;
                                // Start tag names are matched case-sensitively.
                                switch (tagName) {
                                    case "Layout":
                                        tag = 6;
                                        break;
                                    case "Motion":
                                        tag = 7;
                                        break;
                                    case "ConstraintOverride":
                                        tag = 1;
                                        break;
                                    case "PropertySet":
                                        tag = 4;
                                        break;
                                    case "Transform":
                                        tag = 5;
                                        break;
                                    case "Guideline":
                                        tag = 2;
                                        break;
                                    case "CustomMethod":
                                        tag = 9;
                                        break;
                                    case "Barrier":
                                        tag = 3;
                                        break;
                                    case "CustomAttribute":
                                        tag = 8;
                                        break;
                                    case "Constraint":
                                        tag = 0;
                                        break;
                                    default:
                                        tag = -1;
                                        break;
                                }
                                switch (tag) {
                                    // Constraint, ConstraintOverride, Guideline and Barrier each
                                    // start a new entry, replacing any unclosed one. The override
                                    // variant passes true, the guideline marks its layout as a
                                    // guideline, and the barrier sets helperType 1.
                                    case 0:
                                        entry = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(parser), false);
                                        break;
                                    case 1:
                                        entry = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(parser), true);
                                        break;
                                    case 2:
                                        entry = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(parser), false);
                                        entry.layout.isGuideline = true;
                                        break;
                                    case 3:
                                        entry = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(parser), false);
                                        entry.layout.helperType = 1;
                                        break;
                                    case 4:
                                        // Nested parts fill the current entry and need one to be
                                        // open; without it a RuntimeException names the parser
                                        // line.
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.propertySet.fill(context, Xml.asAttributeSet(parser));
                                        break;
                                    case 5:
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.transform.fill(context, Xml.asAttributeSet(parser));
                                        break;
                                    case 6:
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.layout.fill(context, Xml.asAttributeSet(parser));
                                        break;
                                    case 7:
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.motion.fill(context, Xml.asAttributeSet(parser));
                                        break;
                                    case 8:
                                    case 9:
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        // Custom attribute and custom method tags are both read
                                        // into the entry's customAttributes.
                                        CustomValues.parse(context, parser, entry.customAttributes);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 3: {
                                // End tags are matched in lower case under Locale.ROOT, so case
                                // does not matter there and the mapping does not depend on the
                                // device language.
                                String lowerCase = parser.getName().toLowerCase(Locale.ROOT);
                                int tag;
                                switch (lowerCase) {
                                    case "guideline":
                                        tag = 3;
                                        break;
                                    case "constraint":
                                        tag = 1;
                                        break;
                                    case "constraintoverride":
                                        tag = 2;
                                        break;
                                    case "constraintset":
                                        tag = 0;
                                        break;
                                    default:
                                        tag = -1;
                                        break;
                                }
                                // The closing set tag ends parsing.
                                if (tag == 0) {
                                    break parsing;
                                }
                                // Closing a constraint, override or guideline stores the open
                                // entry under its view id and clears it, so a later nested tag
                                // needs a new entry.
                                if (tag == 1 || tag == 2 || tag == 3) {
                                    constraintSet.constraints.put(entry.viewId, entry);
                                    entry = null;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                catch (XmlPullParserException e) {
                    // Parse and read errors are printed and stop the loop, but the partly filled
                    // set is still stored below.
                    e.printStackTrace();
                }
                catch (IOException e2) {
                    e2.printStackTrace();
                }
                ((SparseArray) this.secondary).put(identifier, constraintSet);
                // Only the first id attribute is processed; the attribute loop ends after storing.
                break;
            }
            else {
                index++;
            }
        }
    }

    /**
     * Records post-layout info for a holder. The existing record is reused, or a pooled one is
     * obtained and mapped, and then bit 8 is set. Bit 4 and the pre info are left as they were.
     */
    public void putInfo(ItemHolder holder, ItemInfo info) {
        IndexedMap map = (IndexedMap) this.primary;
        InfoRecord record = (InfoRecord) map.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            map.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Status 0 posts a CallbackTask built with the callback, 4 and the value; any other status
     * posts a StatusTask carrying that status. Either way the callback runs later on the handler's
     * thread, not inside this call.
     */
    public void deliverResult(LoadResult result) {
        int status = result.status;
        Handler handler = (Handler) this.secondary;
        ResultCallback callback = (ResultCallback) this.primary;
        if (status == 0) {
            handler.post(new CallbackTask(callback, 4, result.value));
        } else {
            handler.post(new StatusTask(status, 0, callback));
        }
    }

    /**
     * Clears cached positions from position up to the next wrap override and returns the end of
     * the cleared range, exclusive. Returns -1 when the array is missing or position is past its
     * end.
     */
    public int removeFrom(int position) {
        int length;
        if (((int[]) this.primary) == null || position >= ((int[]) this.primary).length) {
            return -1;
        }
        if (((List) this.secondary) == null) {
            length = -1;
        }
        else {
            WrapOverride match = null;
            // An override sitting exactly at position is dropped first. The search runs from the
            // end, so only the last such entry is removed.
            for (int size = ((List) this.secondary).size() - 1; size >= 0; size--) {
                WrapOverride candidate = (WrapOverride) ((List) this.secondary).get(size);
                if (candidate.position == position) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                ((List) this.secondary).remove(match);
            }
            int size2 = ((List) this.secondary).size();
            int found = 0;
            // Next, the first entry in list order whose position is at or after position is taken
            // and removed; its position bounds the clearing.
            while (true) {
                if (found >= size2) {
                    found = -1;
                    break;
                }
                if (((WrapOverride) ((List) this.secondary).get(found)).position >= position) {
                    break;
                }
                found++;
            }
            length = found != -1 ? ((WrapOverride) ((List) this.secondary).get(found)).position : -1;
            if (length != -1) {
                ((List) this.secondary).remove(found);
            }
        }
        // With no such entry, everything from position to the end is cleared and the array length
        // is returned.
        if (length == -1) {
            Arrays.fill((int[]) this.primary, position, ((int[]) this.primary).length, -1);
            return ((int[]) this.primary).length;
        }
        // Otherwise the clear runs through the override's own slot. Example: with 20 slots,
        // overrides at 3, 7 and 12, and position 7, the 7 is dropped and 12 is taken and removed.
        // Slots 7 to 12 then become -1 and 13 is returned.
        int min = Math.min(length + 1, ((int[]) this.primary).length);
        Arrays.fill((int[]) this.primary, position, min, -1);
        return min;
    }

    /**
     * Closes count slots at position by shifting later entries left and filling the last count
     * slots with -1. Overrides inside the removed range are dropped, and later ones move down by
     * count. With position 2 and count 3, overrides at 1, 3 and 6 become 1 and 3: the old 3 is
     * removed and 6 becomes 3.
     */
    public void removeGap(int position, int count) {
        if (((int[]) this.primary) == null || position >= ((int[]) this.primary).length) {
            return;
        }
        // Growing to position + count first keeps the copy length non-negative when the removed
        // range runs past the end.
        ensureCapacity(position + count);
        int[] arr = (int[]) this.primary;
        System.arraycopy(arr, position + count, arr, position, (arr.length - position) - count);
        int[] arr2 = (int[]) this.primary;
        Arrays.fill(arr2, arr2.length - count, arr2.length, -1);
        List mToHigherWrapOverrides = (List) this.secondary;
        if (mToHigherWrapOverrides != null) {
            // The list is walked from the end, so removing an entry does not shift the indices
            // still to be visited.
            for (int size = mToHigherWrapOverrides.size() - 1; size >= 0; size--) {
                WrapOverride next = (WrapOverride) ((List) this.secondary).get(size);
                int itemPosition = next.position;
                if (itemPosition >= position) {
                    if (itemPosition < position + count) {
                        ((List) this.secondary).remove(size);
                    }
                    else {
                        next.position = itemPosition - count;
                    }
                }
            }
        }
    }

    /**
     * Drops a holder from both structures. Its slot in the SparseValues list is given the DELETED
     * marker with the garbage flag set, rather than removed at once. Its record is taken out of
     * the map, cleared and returned to the pool.
     */
    public void removeInfo(ItemHolder holder) {
        SparseValues holderList = (SparseValues) this.secondary;
        // Searches from the last slot and stops at the first identity match; a slot that already
        // holds the marker stays unchanged.
        int index = holderList.size() - 1;
        while (index >= 0) {
            if (holder != holderList.valueAt(index)) {
                index--;
                continue;
            }
            Object[] objArr = holderList.values;
            Object current = objArr[index];
            Object deleted = SparseValues.DELETED;
            if (current != deleted) {
                objArr[index] = deleted;
                holderList.garbage = true;
            }
            break;
        }
        // A holder with no record is ignored here.
        InfoRecord record = (InfoRecord) ((IndexedMap) this.primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
    }

    public void reset() {
        // Type 13 resets every position to -1, keeping the array's size, and drops the override
        // list. Every other type is treated as a polar coordinate pair and resets both parts, so
        // calling this on another kind fails at the cast.
        switch (this.type) {
            case 13:
                int[] positions = (int[]) this.primary;
                if (positions != null) {
                    Arrays.fill(positions, -1);
                }
                this.secondary = null;
                return;
            default:
                ((RadiusCoordinate) this.primary).reset();
                ((AngleCoordinate) this.secondary).reset();
                return;
        }
    }

    /**
     * Rotates the stored point by rotation about center. It acts only when the angle holds a User
     * value, the unit is known and the rotation is finite. When center is at the origin only the
     * angle changes; otherwise the radius must also be User and the point is turned about center
     * through x and y.
     */
    public void rotateAround(Angle rotation, Point2 center) {
        NullChecks.checkParameter(rotation, "rotation");
        NullChecks.checkParameter(center, "center");
        AngleCoordinate thetaCoordinate = (AngleCoordinate) this.secondary;
        ValueState angleState = (ValueState) thetaCoordinate.state.d();
        ValueState cirUser = ValueState.User;
        if (angleState == null || angleState != cirUser) {
            return;
        }
        AngleUnit angleUnit = thetaCoordinate.angleUnit();
        double rotateA = rotation.value();
        if (angleUnit == null || Double.isInfinite(rotateA) || Double.isNaN(rotateA)) {
            return;
        }
        // The center counts as the origin when each coordinate is zero or not finite. Only in that
        // case is the radius left alone.
        if (Numbers.isFinite(center.x) && !Numbers.isZero(center.x) || Numbers.isFinite(center.y) && !Numbers.isZero(center.y)) {
            ScalarCoordinate rCoordinate = (RadiusCoordinate) this.primary;
            ValueState radiusState = (ValueState) rCoordinate.state.d();
            if (radiusState == null || radiusState != cirUser) {
                return;
            }
            double radiusValue = rCoordinate.doubleValue();
            double thetaGetD = thetaCoordinate.angleValue();
            Polar polar;
            if (Numbers.isFinite(radiusValue) && Numbers.isFinite(thetaGetD)) {
                // A radius that Numbers.isZero accepts maps to exactly the origin. Otherwise x and
                // y come from cosine and sine, so radius 2 with angle value 0 gives (2, 0).
                double x = Numbers.isZero(radiusValue) ? 0.0d : Math.cos(thetaGetD) * radiusValue;
                double y = !Numbers.isZero(radiusValue) ? Math.sin(thetaGetD) * radiusValue : 0.0d;
                // The offset from center is rotated, center is added back, and the point is turned
                // into polar form.
                Point2 rotated = Geometry.rotate(rotateA, new Point2(x - center.x, y - center.y));
                polar = new Polar(new Point2(rotated.x + center.x, rotated.y + center.y));
            } else {
                polar = Polar.INVALID;
            }
            // Nothing is written unless the new radius and angle are finite and the angle is valid
            // in the coordinate's unit; the two are then written together.
            if (Numbers.isFinite(polar.radius) && Numbers.isFinite(polar.angle)) {
                Angle anglePhase = Geometry.angleOf(angleUnit, polar.angle);
                if (anglePhase.isValid()) {
                    rCoordinate.setDouble(polar.radius);
                    thetaCoordinate.setAngle(anglePhase);
                    return;
                }
                return;
            }
            return;
        }
        // For the origin case, the new angle is the current angle value plus the rotation value,
        // expressed in the coordinate's unit.
        thetaCoordinate.setAngle(Geometry.angleOf(angleUnit, thetaCoordinate.angleValue() + rotateA));
    }

    /**
     * Scales the stored point toward or away from center by factor, and needs both coordinates to
     * hold User values. Example: radius 2 and angle 0 give (2, 0). With center (1, 0) and factor
     * 3, the offset (1, 0) becomes (3, 0), the new point is (4, 0), and radius 4 with angle 0 is
     * written.
     */
    public void scaleAround(double factor, Point2 center) {
        NullChecks.checkParameter(center, "center");
        ScalarCoordinate rCoordinate = (RadiusCoordinate) this.primary;
        ValueState radiusState = (ValueState) rCoordinate.state.d();
        ValueState cirUser = ValueState.User;
        boolean angleSet = true;
        boolean radiusSet = radiusState != null && radiusState == cirUser;
        AngleCoordinate thetaCoordinate = (AngleCoordinate) this.secondary;
        ValueState angleState = (ValueState) thetaCoordinate.state.d();
        if (angleState == null || angleState != cirUser) {
            angleSet = false;
        }
        if (!radiusSet || !angleSet) {
            return;
        }
        double radiusValue = rCoordinate.doubleValue();
        double angleValue = thetaCoordinate.angleValue();
        double x = (Numbers.isZero(radiusValue) ? 0.0d : Math.cos(angleValue) * radiusValue) - center.x;
        double y = (Numbers.isZero(radiusValue) ? 0.0d : Math.sin(angleValue) * radiusValue) - center.y;
        double d2 = (x * factor) + center.x;
        double d3 = (y * factor) + center.y;
        double magnitude = Math.sqrt((d3 * d3) + (d2 * d2));
        double theta;
        // atan covers only half a turn, so the quadrant is fixed up to give an angle in [0, 2π). A
        // negative x adds π, a positive x with negative y adds 2π, and x of zero picks 0, π/2 or
        // 3π/2. So (-1, 1) gives -π/4 + π = 3π/4, and (1, -1) gives -π/4 + 2π = 7π/4.
        if (!Numbers.isFinite(d2) || !Numbers.isFinite(d3)) {
            theta = Double.NaN;
        }
        else if (Numbers.isZero(d2)) {
            theta = Numbers.isZero(d3) ? 0.0d : Numbers.isNegative(d3) ? 4.71238898038469d : 1.5707963267948966d;
        }
        else {
            theta = Math.atan(d3 / d2);
            if (Numbers.isNegative(d2)) {
                theta += 3.141592653589793d;
            }
            else if (Numbers.isNegative(d3)) {
                theta += 6.283185307179586d;
            }
        }
        // The radius is written as formatted text, and the angle is converted into the
        // coordinate's own unit. Non-finite input passes NaN on as the angle.
        rCoordinate.setText(Numbers.format(magnitude));
        AngleUnit angleUnit = thetaCoordinate.angleUnit();
        thetaCoordinate.setAngle(Geometry.angleOf(angleUnit, theta));
    }

    /**
     * Writes a polar value back. A non-finite radius or angle marks that part Unknown instead of
     * writing it. The angle uses the unit from the app-wide settings rather than the coordinate's
     * current unit.
     */
    public void setPolar(Polar polar) {
        double radius = polar.radius;
        ValueState cirUnknown = ValueState.Unknown;
        ScalarCoordinate gCoordinate = (RadiusCoordinate) this.primary;
        if (Double.isInfinite(radius) || Double.isNaN(radius)) {
            gCoordinate.setState(cirUnknown);
        }
        else {
            gCoordinate.setText(Numbers.format(radius));
        }
        double angle = polar.angle;
        AngleCoordinate thetaCoordinate = (AngleCoordinate) this.secondary;
        if (Double.isInfinite(angle) || Double.isNaN(angle)) {
            thetaCoordinate.setState(cirUnknown);
        }
        else {
            thetaCoordinate.setAngle(Geometry.angleOf(Numbers.settings().values().angleUnit(), angle));
        }
    }

    /**
     * Reflects the stored point across the given axis; it does not move the point onto the axis.
     * The point is mirrored to the other side of its projection, and radius and angle are
     * rewritten from the result. Both coordinates must hold User values.
     */
    public void snapToAngle(Axis snapAngle) {
        ScalarCoordinate rCoordinate = (RadiusCoordinate) this.primary;
        ValueState radiusState = (ValueState) rCoordinate.state.d();
        ValueState cirUser = ValueState.User;
        boolean bothSet = radiusState != null && radiusState == cirUser;
        AngleCoordinate thetaCoordinate = (AngleCoordinate) this.secondary;
        ValueState angleState = (ValueState) thetaCoordinate.state.d();
        if (angleState == null || angleState != cirUser) {
            bothSet = false;
        }
        if (!bothSet) {
            return;
        }
        Point2 pt = new Point2(new Polar(rCoordinate.doubleValue(), thetaCoordinate.angleValue()));
        Point2 projPoint = Geometry.project(snapAngle, pt);
        // Mirror the point across the axis.
        Point2 reflected = pt.plus(projPoint.minus(pt).times(2.0d));
        double d2 = (reflected.x * reflected.x) + (reflected.y * reflected.y);
        double theta;
        // Uses the same quadrant rule as scaleAround, so the angle lies in [0, 2π), or is NaN for
        // a non-finite point.
        if (!Numbers.isFinite(reflected.x) || !Numbers.isFinite(reflected.y)) {
            theta = Double.NaN;
        }
        else if (Numbers.isZero(reflected.x)) {
            theta = Numbers.isZero(reflected.y) ? 0.0d : Numbers.isNegative(reflected.y) ? 4.71238898038469d : 1.5707963267948966d;
        }
        else {
            theta = Math.atan(reflected.y / reflected.x);
            if (Numbers.isNegative(reflected.x)) {
                theta += 3.141592653589793d;
            }
            else if (Numbers.isNegative(reflected.y)) {
                theta += 6.283185307179586d;
            }
        }
        rCoordinate.setText(Numbers.format(Math.sqrt(d2)));
        thetaCoordinate.setAngle(Geometry.angleOf(thetaCoordinate.angleUnit(), theta));
    }

    /**
     * Translates the stored point by dx and dy. It returns without change unless both coordinates
     * hold finite User values and the new angle is valid. Example: radius 1 with angle 0 is (1,
     * 0); dx -2 moves it to (-1, 0), which is written as radius 1 and angle π.
     */
    public void moveBy(double dx, double dy) {
        ScalarCoordinate rCoordinate = (RadiusCoordinate) this.primary;
        ValueState radiusState = (ValueState) rCoordinate.state.d();
        ValueState cirUser = ValueState.User;
        boolean angleSet = false;
        if (radiusState == null) {
            return;
        }
        if (radiusState != cirUser) {
            return;
        }
        AngleCoordinate thetaCoordinate = (AngleCoordinate) this.secondary;
        ValueState angleState = (ValueState) thetaCoordinate.state.d();
        if (angleState == null) {
            return;
        }
        if (angleState == cirUser) {
            angleSet = true;
        }
        if (!angleSet) {
            return;
        }
        double radiusValue = rCoordinate.doubleValue();
        double thetaGetD = thetaCoordinate.angleValue();
        if (!Numbers.isFinite(radiusValue) || !Numbers.isFinite(thetaGetD)) {
            return;
        }
        double x = Numbers.isZero(radiusValue) ? 0.0 : Math.cos(thetaGetD) * radiusValue;
        double y = Numbers.isZero(radiusValue) ? 0.0 : Math.sin(thetaGetD) * radiusValue;
        double d8 = x + dx;
        double d9 = y + dy;
        double magnitude = Math.sqrt((d9 * d9) + (d8 * d8));
        double angle;
        if (!Numbers.isFinite(d8) || !Numbers.isFinite(d9)) {
            angle = Double.NaN;
        }
        else if (Numbers.isZero(d8)) {
            angle = Numbers.isZero(d9) ? 0.0d : Numbers.isNegative(d9) ? 4.71238898038469d : 1.5707963267948966d;
        }
        else {
            angle = Math.atan(d9 / d8);
            if (Numbers.isNegative(d8)) {
                angle += 3.141592653589793d;
            }
            else if (Numbers.isNegative(d9)) {
                angle += 6.283185307179586d;
            }
        }
        // Validity is checked before anything is written, so a rejected move leaves both radius
        // and angle untouched.
        Angle anglePhase = Geometry.angleOf(thetaCoordinate.angleUnit(), angle);
        if (!anglePhase.isValid()) {
            return;
        }
        rCoordinate.setText(Numbers.format(magnitude));
        thetaCoordinate.setAngle(anglePhase);
    }

    /**
     * Loads a coordinate pair: the radius text comes from coordinate.first and the angle fields
     * from coordinate.second. Blank radius text marks the radius Unknown, and any other text marks
     * it User. The text is written either way, and the unit is posted to the radius's unit source.
     */
    public void updateCoordinate(ValuePair coordinate, LengthUnit unit, AngleUnit angleUnit) {
        NullChecks.checkParameter(coordinate, "coordinate");
        String rString = (String) coordinate.first;
        AngleFields angleFields = (AngleFields) coordinate.second;
        String mString = (String) angleFields.degrees.d();
        // Only a missing degrees value is replaced with empty text; minutes and seconds are passed
        // on as read and may be null.
        if (mString == null) {
            App app = App.instance;
            mString = "";
        }
        String sString = (String) angleFields.minutes.d();
        String thetaString = (String) angleFields.seconds.d();
        RadiusCoordinate rCoordinate = (RadiusCoordinate) this.primary;
        rCoordinate.getClass();
        NullChecks.checkParameter(rString, "radius");
        rCoordinate.setState(StringChecks.isBlank(rString) ? ValueState.Unknown : ValueState.User);
        rCoordinate.setText(rString);
        Numbers.post(rCoordinate.unitSource, unit);
        ((AngleCoordinate) this.secondary).update(mString, sString, thetaString, angleUnit);
    }
}
