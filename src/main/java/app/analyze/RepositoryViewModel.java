/*
 * Base ViewModel whose constructor only null-checks the saved-state handle and keeps nothing;
 * releaseTriangle passes a triangle id to the repository's static solveStatusView.
 */
package app.analyze;

import runtime.Checks;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.TriangleRepository;

public abstract class RepositoryViewModel extends ViewModel {
    public RepositoryViewModel(SavedStateHandle savedStateHandle) {
        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
    }

    public static void releaseTriangle(CoordinateId triangleId) {
        TriangleRepository repository = TriangleRepository.instance;
        TriangleRepository.solveStatusView(triangleId);
    }
}
