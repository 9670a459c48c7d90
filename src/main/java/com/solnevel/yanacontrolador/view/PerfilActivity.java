/*
 * Shows the signed-in user's profile. It reads the user stored in the session, puts the user's
 * data into three text fields, loads the profile picture from the server, and opens the password
 * change screen when asked. All data is read from the session once, at creation.
 */
package com.solnevel.yanacontrolador.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.received.Usuario;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Comunicacion;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfilActivity extends BaseActivity {


    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_nombre)
    TextView tvNombre;
    @BindView(R.id.tv_correo)
    TextView tvCorreo;
    @BindView(R.id.tv_celular)
    TextView tvCelular;
    @BindView(R.id.btn_cambiar_contrasenia)
    Button btnCambiarContrasenia;
    @BindView(R.id.iv_perfil)
    CircleImageView ivPerfil;

    private final String TAG = getClass().getName();
    private Usuario usuario;
    private Dialog dialog;
    private EditText txt_anteriorC;
    private EditText txt_nuevaC;
    private ProgressDialog progressDialog;
    private BroadcastReceiver mNotificationsReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before toolbar(), which uses the bound field.
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_perfil), R.mipmap.back);
        obtenerDatos();

    }

    private void obtenerDatos() {
        // Expects a user to be stored in the session; a null user would throw at the first getter.
        usuario = sessionManager().getUsuario();
        // Names and surnames are joined with a single space between them.
        tvNombre.setText(usuario.getNombres() + " " + usuario.getApellidos());
        tvCorreo.setText(usuario.getCorreo());
        tvCelular.setText(usuario.getCedula());
        // The stored image name is appended to a fixed base URL. Glide, tied to this activity,
        // fetches the image in the background and drops the request when the activity is
        // destroyed.
        String imagenUrl = Comunicacion.URL_IMAGEN_PERFIL + sessionManager().getUsuario().getImagen();
        Glide.with(this).load(imagenUrl).into(ivPerfil);
    }


    @OnClick(R.id.btn_cambiar_contrasenia)
    public void onViewClicked() {
        startActivity(new Intent(this, CambiarContraseniaActivity.class));
    }
}
