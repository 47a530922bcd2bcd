package app.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * One callback class serves several MainActivity result launchers. The constructor fixes kind,
 * which picks the branch in a(), and obj must match the type that branch casts to.
 */
public final class ActivityResultHandler implements c.b_2 {

    public final int kind;

    public final MainActivity activity;

    public ActivityResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        f1.e_2 interceptorKey = f1.e_2.a;
        // Kinds 0 and 4 or higher cast obj to c.a_2. Kinds 1 to 3 cast it to Uri, where null means
        // no document was picked.
        switch (this.kind) {
            case 0:
                c.a_2 activityResult = (c.a_2) obj;
                int i = MainActivity.COMPANION;
                o1.e_2.e(this.activity, "this$0");
                o1.e_2.e(activityResult, "result");
                Intent intent = activityResult.b;
                // If there is no intent, this is null. If the extra is absent, it defaults to
                // true. Either way the activity is recreated; only an explicit false skips that.
                Object layoutChanged = intent != null
                        ? Boolean.valueOf(intent.getBooleanExtra("KEY_INTENT_RESULT_OVERRIDE_TABBED_LAYOUT_CHANGED", true))
                        : null;
                App app = App.instance;
                if (!o1.e_2.a(layoutChanged, Boolean.FALSE)) {
                    this.activity.recreate();
                }
                return;
            case 1:
                Uri uri = (Uri) obj;
                int i2 = MainActivity.COMPANION;
                // A null Uri and a failed save show the same save error. The input is cleared only
                // after saveFile returns true.
                if (uri == null) {
                    MainActivity mainActivity = this.activity;
                    String str = App.strErrorMsgFileSave;
                    // If the message string is null, this path throws instead of showing anything.
                    if (str != null) {
                        mainActivity.showErrorMessage(str);
                        return;
                    } else {
                        o1.e_2.g("strErrorMsgFileSave");
                        throw null;
                    }
                } else if (this.activity.saveFile(uri)) {
                    this.activity.clearInputAndReset();
                    return;
                } else {
                    MainActivity mainActivity2 = this.activity;
                    String str2 = App.strErrorMsgFileSave;
                    if (str2 != null) {
                        mainActivity2.showErrorMessage(str2);
                        return;
                    } else {
                        o1.e_2.g("strErrorMsgFileSave");
                        throw null;
                    }
                }
            case 2:
                Uri uri2 = (Uri) obj;
                int i3 = MainActivity.COMPANION;
                if (uri2 == null) {
                    MainActivity mainActivity3 = this.activity;
                    String str3 = App.strErrorMsgFileOpen;
                    if (str3 != null) {
                        mainActivity3.showErrorMessage(str3);
                        return;
                    } else {
                        o1.e_2.g("strErrorMsgFileOpen");
                        throw null;
                    }
                } else {
                    // z stays false on every failure: a null stream, or an exception while opening
                    // or loading. Only a successful load closes the fragment; every other outcome
                    // shows the open error.
                    InputStream inputStream = null;
                    boolean z = false;
                    try {
                        inputStream = this.activity.getContentResolver().openInputStream(uri2);
                        if (inputStream == null) {
                            App app3 = App.instance;
                        } else {
                            z = TriangleRepository.load(inputStream);
                        }
                    } catch (FileNotFoundException unused) {
                        App app4 = App.instance;
                    } catch (Exception unused2) {
                        App app5 = App.instance;
                    } finally {
                        // Runs whether loading returned or threw. An error while closing is
                        // swallowed and leaves z unchanged.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException unused3) {
                                App app6 = App.instance;
                            } catch (Exception unused4) {
                                App app7 = App.instance;
                            }
                        }
                    }
                    if (z) {
                        this.activity.closeSaFragment();
                        return;
                    }
                    MainActivity mainActivity4 = this.activity;
                    String str4 = App.strErrorMsgFileOpen;
                    if (str4 != null) {
                        mainActivity4.showErrorMessage(str4);
                        return;
                    } else {
                        o1.e_2.g("strErrorMsgFileOpen");
                        throw null;
                    }
                }
            case 3:
                Uri uri3 = (Uri) obj;
                int i4 = MainActivity.COMPANION;
                if (uri3 == null) {
                    MainActivity mainActivity5 = this.activity;
                    String str5 = App.strErrorMsgFileSave;
                    if (str5 != null) {
                        mainActivity5.showErrorMessage(str5);
                        return;
                    } else {
                        o1.e_2.g("strErrorMsgFileSave");
                        throw null;
                    }
                }
                // Launches the file-saving task as a coroutine in its own scope.
                C1.d_2 defaultDispatcher = x1.s_2.a;
                y1.c_2 dispatcher = B1.l_2.a;
                f1.i scopeContext = dispatcher;
                // An eventloop.F_2 element is added only when the context has nothing under
                // x1.k_2.b, so an existing element is kept.
                if (dispatcher.c(x1.k_2.b) == null) {
                    scopeContext = U.d_2.j0(dispatcher, new eventloop.F_2(null));
                }
                SaveFileTask saveFileTask = new SaveFileTask(this.activity, uri3, null);
                f1.j_2 emptyContext = f1.j_2.a;
                Object emptyContextObject = emptyContext;
                Boolean bool = Boolean.FALSE;
                boolean hasCopyableElements = (Boolean) scopeContext.f(bool, x1.g_2.d);
                boolean addedHasCopyableElements = bool;
                f1.i combinedContext;
                // If neither side holds elements matched by x1.g_2.d, the contexts are joined
                // directly. Otherwise the scope context is folded first.
                if (!hasCopyableElements && !addedHasCopyableElements) {
                    combinedContext = scopeContext.e(emptyContext);
                } else {
                    combinedContext = ((f1.i) scopeContext.f(emptyContextObject, new x1.g_2(2, 2)))
                            .e((f1.i) (addedHasCopyableElements
                                    ? ((f1.i) emptyContextObject).f(emptyContextObject, x1.g_2.c)
                                    : emptyContextObject));
                }
                C1.d_2 defaultDispatcher2 = x1.s_2.a;
                // x1.s_2.a becomes the interceptor only when the combined context has none under
                // interceptorKey and is not that element itself.
                f1.i coroutineContext = combinedContext != defaultDispatcher2 && combinedContext.c(interceptorKey) == null
                        ? combinedContext.e(defaultDispatcher2)
                        : combinedContext;
                eventloop.O_2 coroutine = new eventloop.O_2(coroutineContext, true);
                try {
                    // The intercepted continuation is cached in continuationImpl.c, so later
                    // lookups reuse the same B1.e_2 wrapper. Without an interceptor, the plain
                    // continuation is used.
                    f1.d_2 continuation = U.d_2.r(coroutine, coroutine, saveFileTask);
                    o1.e_2.e(continuation, "<this>");
                    h1.c_2 continuationImpl;
                    if (continuation instanceof h1.c_2) {
                        continuationImpl = (h1.c_2) continuation;
                    } else {
                        continuationImpl = null;
                    }
                    if (continuationImpl != null) {
                        continuation = continuationImpl.c;
                        if (continuation == null) {
                            f1.i context = continuationImpl.b;
                            o1.e_2.b(context);
                            f1.f_2 interceptor = (f1.f_2) context.c(interceptorKey);
                            f1.d_2 intercepted;
                            if (interceptor != null) {
                                x1.j_2 coroutineDispatcher = (x1.j_2) interceptor;
                                intercepted = new B1.e_2(coroutineDispatcher, continuationImpl);
                            } else {
                                intercepted = continuationImpl;
                            }
                            continuationImpl.c = intercepted;
                            continuation = intercepted;
                        }
                    }
                    B1.a_2.c(continuation, null);
                    return;
                } catch (Throwable th) {
                    coroutine.b(new d1.e_2(th));
                    throw th;
                }
            default:
                c.a_2 activityResult2 = (c.a_2) obj;
                int i5 = MainActivity.COMPANION;
                o1.e_2.e(this.activity, "this$0");
                o1.e_2.e(activityResult2, "result");
                // Only RESULT_OK (-1) deletes anything. Other result codes and a missing intent do
                // nothing.
                if (activityResult2.a == -1) {
                    Intent intent2 = activityResult2.b;
                    if (intent2 != null) {
                        ClipData clipData = intent2.getClipData();
                        // When ClipData is present, every item in it is deleted and getData is
                        // never read. Otherwise the single data Uri is deleted, if there is one.
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i6 = 0; i6 < itemCount; i6++) {
                                Uri uri4 = clipData.getItemAt(i6).getUri();
                                o1.e_2.d(uri4, "uri");
                                this.activity.deleteDocument(uri4);
                            }
                            return;
                        }
                        Uri data = intent2.getData();
                        if (data != null) {
                            this.activity.deleteDocument(data);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
