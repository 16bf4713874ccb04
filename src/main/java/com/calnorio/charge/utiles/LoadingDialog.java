/*
 * Builds a title-less, non-cancelable dialog showing a caller-supplied message over the loading
 * layout. The dialog is returned unshown, so the caller must call show() and later dismiss() it.
 */
package com.calnorio.charge.utiles;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnorio.charge.R;

public class LoadingDialog {

    /**
     * Refers to the most recently built dialog; each load call replaces it.
     */
    static Dialog loading_dialog;

    public static Dialog load(Context contextParam , String string_param)
    {

        loading_dialog = new Dialog( contextParam );
        loading_dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The back key and outside taps cannot close it, so the caller must dismiss it in code.
        loading_dialog.setCancelable( false );
        loading_dialog.setContentView( R.layout.dialog_loading );

        TextView txt_loading = (TextView) loading_dialog.findViewById( R.id.dialog_loading_title );
        txt_loading.setText( string_param );

        loading_dialog.getWindow().setLayout( ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT );
        loading_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        return loading_dialog;
    }

}
