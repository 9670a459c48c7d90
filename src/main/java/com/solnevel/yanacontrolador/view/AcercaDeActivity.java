/*
 * Shows an about screen with the app version and two actions: opening the app's store listing to
 * rate it, or closing the screen.
 */
package com.solnevel.yanacontrolador.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.utiles.BaseActivity;

public class AcercaDeActivity extends BaseActivity {
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_calificar)
    TextView lblCalificar;
    @BindView(R.id.btn_aceptar)
    Button btnAceptar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca_de);
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_acercaDe_toolbar), R.mipmap.back);

        // The version label is the localized prefix followed directly by the app's version; no
        // separator is added here.
        tvVersion.setText(getString(R.string.str_version) + getVersionAppInternal());
    }


    @OnClick({R.id.tv_calificar, R.id.btn_aceptar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calificar:
                // The store listing is looked up by this app's own package name.
                final String appPackageName = getPackageName();
                try {
                    // The market: scheme is handled only by an installed store app. When none is
                    // present, startActivity throws ActivityNotFoundException and the catch opens
                    // the same listing as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + appPackageName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.btn_aceptar:
                finish();
                break;
        }
    }
}
