/*
 * Coroutine body that asks MainActivity to write the document to a URI. On success, it derives a
 * name from the URI's display name, stores it in TriangleRepository.fileName and sets hasChanges
 * to false. On failure, it shows the file-save error message in a snackbar instead. invoke builds
 * a fresh instance through create and runs invokeSuspend once, so each run carries its own
 * activity and URI.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImportFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Uri uri;
    public final int arity;

    public ImportFileCoroutine(MainActivity activity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.arity = 2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create returns a new instance bound to the given continuation; invokeSuspend then runs
        // directly, its return value is discarded, and Unit is returned.
        ImportFileCoroutine createCoroutine = (ImportFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportFileCoroutine(this.activity, this.uri, continuation);
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        Uri uri = this.uri;
        boolean saved = activity.writeToUri(uri);
        String name = null;
        if (saved) {
            TriangleRepository repository = TriangleRepository.INSTANCE;
            ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Queries with no projection or selection; only the _display_name column of the first
            // row is read.
            Cursor query = contentResolver.query(uri, null, null, null, null);
            String string;
            if (query == null) {
                App app = App.instance;
                string = null;
            } else if (query.moveToFirst()) {
                int columnIndex = query.getColumnIndex("_display_name");
                if (columnIndex != -1) {
                    string = query.getString(columnIndex);
                } else {
                    App app2 = App.instance;
                    string = null;
                }
            } else {
                string = null;
            }
            // The cursor is closed once the display name has been read.
            if (query != null) {
                query.close();
            }
            // The file name without its extension becomes the document name.
            if (string != null && !StringsKt.isBlank(string)) {
                name = new File(string).getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                Intrinsics.checkNotNullParameter(name, "<this>");
                // lastIndexOf searches backwards from the last character, so only the final dot
                // counts: 'plan.v2.tri' gives 'plan.v2', a name without a dot stays whole, and
                // '.tri' becomes empty and is then rejected by the blank check below.
                int length = name.length() - 1;
                Intrinsics.checkNotNullParameter(name, "<this>");
                int lastIndexOf = name.lastIndexOf(".", length);
                if (lastIndexOf != -1) {
                    name = name.substring(0, lastIndexOf);
                    Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                }
            }
            // A blank or missing name leaves the current file name untouched; hasChanges is
            // cleared either way because the write succeeded.
            if (name != null && !StringsKt.isBlank(name)) {
                TriangleRepository.fileName.setValue(name);
            } else {
                App app3 = App.instance;
            }
            Boolean bool = Boolean.FALSE;
            TriangleRepository.hasChanges.setValue(bool);
        } else {
            // App.strErrorMsgFileSave must have been set before this runs, or an
            // uninitialized-property exception is thrown instead of showing the snackbar.
            String str2 = App.strErrorMsgFileSave;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileSave");
                throw null;
            }
            activity.showSnackbar(str2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        String obj;
        // Without a completion continuation, Reflection renders the lambda; otherwise the
        // coroutine's default description is used.
        if (getCompletion() == null) {
            obj = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
        } else {
            obj = super.toString();
        }
        return obj;
    }
}
