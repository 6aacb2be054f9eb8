package file;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The main-thread step of a yes/no state collector (TaskContinuation, kinds other than 0): the presenter shows or hides its dialog. */
public final class ShowDialogAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DialogPresenter presenter;
    public final boolean show;

    public ShowDialogAction(DialogPresenter presenter, boolean show, Continuation<?> completion) {
        this.presenter = presenter;
        this.show = show;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        presenter.showDialog(show);
        return Unit.INSTANCE;
    }
}
