/*
 * Shows a dialog for when the device has no network connection, with buttons for Wi-Fi settings,
 * mobile data settings, retry and close. The caller supplies the retry action and may supply its
 * own settings action; otherwise the Wi-Fi settings screen is opened. All wiring happens in the
 * constructor, so the dialog is ready once built and only needs show().
 */
package com.calnorio.charge.utiles;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.calnorio.charge.R;

public class Dialog_ShowNoNet extends Dialog{

    /**
     * Context passed to the constructor, used to launch the settings screens from the click
     * handlers.
     */
    Context cont_inst;
    /**
     * Holds this dialog so the anonymous close listener can dismiss it.
     */
    public Dialog d;
    /**
     * Default handler for the settings button, used only when the constructor receives a null
     * settings listener.
     */
    View.OnClickListener settingListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            cont_inst.startActivity( new Intent( Settings.ACTION_WIFI_SETTINGS ) );
        }
    };



    public Dialog_ShowNoNet(Context context, View.OnClickListener onClickListener, View.OnClickListener setting) {
        super(context);

        cont_inst = context;
        d = this;



        // Must run before setContentView, otherwise Android throws when the window feature is
        // requested.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.setCancelable( true );
        this.setContentView( R.layout.dialog_no_net );
        this.getWindow().setLayout( ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT );
        this.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        // The views are only found after setContentView has inflated the layout.
        Button btn_setting = (Button) findViewById( R.id.dialog_btn_setting );
        Button btn_mobile = (Button) findViewById( R.id.dialog_btn_data );
        Button btn_retry = (Button) findViewById( R.id.dialog_btn_retry );
        ImageView btn_close = (ImageView) findViewById( R.id.dialog_img_close );

        // The built-in Wi-Fi settings action is attached when no settings listener is given;
        // otherwise the caller's listener is.
        if( setting == null )
        {
            btn_setting.setOnClickListener( settingListener );
        }
        else
        {
            btn_setting.setOnClickListener( setting );
        }
        // The caller's listener is attached as given; a null one leaves retry with no action.
        btn_retry.setOnClickListener(onClickListener);
        btn_close.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                d.dismiss();
            }
        } );



        btn_mobile.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the system data roaming settings screen for the mobile-data button.
                Intent intent = new Intent( Settings.ACTION_DATA_ROAMING_SETTINGS );
                cont_inst.startActivity( intent );
            }
        } );

    }
}
