/*
 * Declares the callbacks MainPresenter makes on its screen: showLoading first, then hideLoading
 * followed by showUserInfo or showError.
 */
package com.sylavia.expressassistant.contract;

import com.sylavia.expressassistant.beans.MeInofoBean;

/**
 * What the presenters call on their screens.
 */
public interface ViewContract {

    interface MainView {
        void showLoading();

        void hideLoading();

        void showData(Object data);

        void showUserInfo(MeInofoBean meInofoBean);

        void showError(String msg);
    }
}
