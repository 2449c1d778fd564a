// Stand-in for the text-change helper the screens call as x0_2.n(view) (its library is not in the
// build): an Observable of the view's text that emits the current text on subscribe and then each
// change, until disposed.
package pa;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

public final class x0_2 {
    private x0_2() {
    }

    public static Observable<CharSequence> n(TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            view.addTextChangedListener(watcher);
            emitter.onNext(view.getText());
        });
    }
}
