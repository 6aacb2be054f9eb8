// Stand-in: androidx.lifecycle's ViewModelProvider.AndroidViewModelFactory under the minified name the original
// build gave it.
package androidx.lifecycle;

public class j1_2 extends ViewModelProvider.AndroidViewModelFactory {
    public j1_2(android.app.Application application) {
        super(application);
    }
}
