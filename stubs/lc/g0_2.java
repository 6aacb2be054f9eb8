// Stand-in: androidx.lifecycle's ViewModelKt under the minified name the original build gave it; only
// viewModelScope (q).
package lc;

public final class g0_2 {
    private g0_2() {
    }

    public static kotlinx.coroutines.CoroutineScope q(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }
}
