/*
 * Holds one LiveData string, set once to fixed text when the view model is built and exposed
 * read-only through getText.
 */
package com.ixsanix.ui.position;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PositionViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public PositionViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
