/*
 * Runnable that holds a target and a kind code; run() casts the target to the type that kind
 * expects and performs one short step on it, keeping no state between runs beyond what the target
 * holds. The steps include recreating an activity, with a reflective relaunch path and lifecycle
 * callbacks below API 28, loading emoji font metadata and reporting success or failure to a
 * callback, settling a side sheet, running a stored activity action once, restoring a screen's
 * saved state, and sending process-wide pause and stop events. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package app.tasks;

import app.analyze.SolutionBase;

import emoji.EmojiMetadata;
import emoji.FontLoader;

import activity.ActivityCallback;
import activity.ActivityTask;

import fragment.FragmentStore;
import fragment.Screen;
import fragment.ViewOwner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import checks.NullChecks;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import endicon.DropdownDelegate;
import endicon.IconDelegate;

import fontprovider.FontFetcher;

import fonts.FontEntry;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import listeners.Listener;

import sheet.SettleTracker;

import support.DragHelper;
import support.LoaderCallback;

import tracing.Tracing;

import typeface.TypefaceFactory;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Recreates the activity; on API 26 and 27 the relaunch goes through the activity thread.
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly, with no reflection.
                    if (sdk >= 28) {
                        Class cls = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls2 = ActivityRecreator.activityThreadClass;
                    boolean relaunch = sdk == 26 || sdk == 27;
                    Method method = ActivityRecreator.performStopMethod;
                    // Example: API 27 with no performStopMethod falls to the plain recreate below,
                    // while API 25 goes on even without it and ends in activity.recreate() after
                    // registering the callbacks.
                    if (!relaunch || method != null) {
                        if (ActivityRecreator.stopMethodNoArgs == null && ActivityRecreator.stopMethodWithReason == null) {
                            activity.recreate();
                            return;
                        }
                        try {
                            // Token and thread are read from the activity by reflection; if either
                            // is null the activity is simply recreated.
                            Object token = ActivityRecreator.activityToken.get(activity);
                            if (token == null) {
                                activity.recreate();
                                return;
                            }
                            Object thread = ActivityRecreator.activityThreadInstance.get(activity);
                            if (thread == null) {
                                activity.recreate();
                                return;
                            }
                            Application application = activity.getApplication();
                            RecreateLifecycleCallbacks recreateLifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                            // The callbacks are registered before either post, and the token post
                            // is queued before the unregister post on the same handler.
                            application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                            ActivityRecreator.mainHandler.post(new ActionRunnable(recreateLifecycleCallbacks, 0, token));
                            try {
                                if (sdk == 26 || sdk == 27) {
                                    method.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                // In finally, so the unregister post is queued even if the invoke
                                // throws; the catch below then recreates the activity normally.
                                ActivityRecreator.mainHandler.post(new ActionRunnable(application, recreateLifecycleCallbacks, 1, false));
                            }
                        } catch (Throwable unused) {
                            activity.recreate();
                            return;
                        }
                    } else {
                        activity.recreate();
                        return;
                    }
                }
                return;
            case 1:
                ((CarouselLayoutManager) target).j0();
                return;
            case 2:
                FontLoader loader = (FontLoader) target;
                synchronized (loader.lock) {
                    // The callback is checked under the lock first; with none set the font is
                    // never fetched.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontEntry font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any result code other than 0, 2 included, becomes a failure reported to
                    // onFailed through the catch below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        int traceVersion = Tracing.version;
                        // Both trace sections are closed in finally blocks, inner first, so they
                        // stay paired on this thread even when building fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loader.fetcher;
                        Context context = loader.context;
                        fetcher.getClass();
                        FontEntry[] fonts = {font};
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, fonts, 0);
                        MappedByteBuffer buffer = SolutionBase.mmap(loader.context, font.uri);
                        // A null buffer or typeface fails the load with "Unable to open file." and
                        // goes to onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, LoaderCallback.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // The callback is read again under the lock, so if it was cleared since
                        // the first check the metadata is not delivered; cleanUp runs on success
                        // and failure alike.
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 3:
                SettleTracker tracker = (SettleTracker) target;
                // posted is cleared before settle may be called again below.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // With no drag helper, or once continueSettling returns false, the target state is
                // applied only when h equals 2; otherwise settle is called again with the same
                // target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(tracker.targetState);
                    }
                } else {
                    tracker.settle(tracker.targetState);
                }
                return;
            case 4:
                ActivityCallback holder = (ActivityCallback) target;
                NullChecks.checkParameter(holder, "this$0");
                // The action runs at most once per assignment: it is cleared after running, and
                // stays set if run throws.
                Runnable runnable = holder.action;
                if (runnable != null) {
                    runnable.run();
                    holder.action = null;
                    return;
                }
                return;
            case 5:
                ActivityTask.perform((ActivityTask) target);
                return;
            case 6:
                Screen screen = (Screen) target;
                ViewOwner viewOwner = screen.viewOwner;
                Bundle bundle = screen.savedState;
                viewOwner.stateController.restore(bundle);
                // Cleared after restoring so a later run does not restore the same bundle twice.
                screen.savedState = null;
                return;
            case 7:
                for (Listener listener : (ArrayList<Listener>) ((FragmentStore) target).listeners) {
                    // Calling getClass has no effect beyond throwing NullPointerException for a
                    // null listener.
                    listener.getClass();
                }
                return;
            case 8:
                ((IconDelegate) target).animateIcon(true);
                return;
            case 9:
                DropdownDelegate delegate = (DropdownDelegate) target;
                boolean isPopupShowing = delegate.autoComplete.isPopupShowing();
                // updateIcon sees the new popup state before popupShowing is overwritten, so it
                // can still read the old value.
                delegate.updateIcon(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            case 10:
                ((TextInputLayout) target).d.requestLayout();
                return;
            case 11:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                NullChecks.checkParameter(owner, "this$0");
                int resumed = owner.b;
                LifecycleRegistry registry = owner.f;
                // With b at 0, c is set before ON_PAUSE, so the check below also sends ON_STOP
                // when a is 0; with b nonzero, ON_STOP still follows if a is 0 and c was already
                // set.
                if (resumed == 0) {
                    owner.c = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            default:
                ((com.google.android.material.timepicker.e_2) target).m();
                return;
        }
    }
}
