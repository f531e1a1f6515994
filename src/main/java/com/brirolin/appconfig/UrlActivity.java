/*
 * Settings screen that lists configuration entries in editable rows beside a base-URL field, and
 * saves, resets or discards them. inicializarVariables gets the subclass's configuration object,
 * lets subclasses fill the entry list and wraps that list in the adapter. instanciarAsignarIGU
 * uses that adapter and configuration object, so it must run after inicializarVariables. Saving
 * writes each entry, then the URL, then reloads the values, and closes the screen only if all of
 * these succeed.
 */
package com.brirolin.appconfig;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.base.BaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.bl.ConfiguracionBL;
import com.brirolin.appconfig.entidades.Configuracion;
import com.brirolin.appconfig.entidades.TipoAlerta;

import java.util.ArrayList;
import java.util.List;

public abstract class UrlActivity<T extends ConfiguracionBL> extends
        BaseActivity implements View.OnClickListener
{
  private ListView lstConfigs;
  protected T configBL;
  protected List<Configuracion> configuraciones = new ArrayList<Configuracion>();
  protected ConfiguracionAdapter configuracionAdapter;

  private FloatingEditText txtUrlCondiguracion;

  @Override
  protected int getResLayout()
  {
    return R.layout.activity_url;
  }

  @Override
  protected void inicializarVariables(Bundle savedInstanceState)
  {
    configBL = getConfiguracionBL();

    // The field's own list is passed in, and the adapter and save read that list, so subclasses
    // must add to it rather than build a new one; the return value is ignored here.
    prepararConfiguraciones(configuraciones);

    configuracionAdapter = new ConfiguracionAdapter(this, 0,
            configuraciones);
  }

  /**
   * para agregar nuevas configuraciones
   */
  public List<Configuracion> prepararConfiguraciones(
      List<Configuracion> configuraciones) {
	return configuraciones;
  }
  
  protected abstract T getConfiguracionBL();

  @Override
  protected void instanciarAsignarIGU(Bundle savedInstanceState)
  {
    setRegularTypeFace(new int[]
    { R.id.btn_guardar, R.id.btn_cancelar });

    findViewById(R.id.btn_guardar).setOnClickListener(this);
    findViewById(R.id.btn_cancelar).setOnClickListener(this);
    findViewById(R.id.btn_resetear).setOnClickListener(this);

    txtUrlCondiguracion = (FloatingEditText) findViewById(R.id.txt_url_consumo_servicio);

    lstConfigs = (ListView) findViewById(R.id.lst_urls);
    lstConfigs.setAdapter(configuracionAdapter);
    txtUrlCondiguracion.setText(configBL.getBaseUrl());
  }

  public void showDialogCamposVacios()
  {
    showAlert(null, "Error", "Debe llenar todos los campos",
        "dialogCamposVacios",
        TipoAlerta.WARNING);
  }

  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.btn_guardar)
    {
      hideKeyboard();
      boolean vacio = false;
      // One entry whose value is empty or only whitespace blocks the whole save and shows the
      // warning instead.
      for (Configuracion configuracion : configuraciones)
      {
        if (configuracion.getValue().trim().equals(""))
        {
          vacio = true;
          break;
        }
      }

      if (!vacio)
      {
        try
        {
          // Entries are saved before the URL and the reload. If any step throws, entries already
          // saved stay saved, the alert is shown and the screen stays open.
          for (Configuracion configuracion : configuraciones)
          {
            configBL.savePlainConfing(configuracion);
          }
          configBL
              .setUrlConfiguracion(txtUrlCondiguracion.getText().toString().trim());
          configBL.instanciarValores();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          showAlert(null, "Error", "No se pudo guardar la configuración",
              "dialogErrorGuardar",
              TipoAlerta.WARNING);
          return;
        }
        // Reached only when every save step succeeded.
        finish();
      }
      else
      {
        showDialogCamposVacios();
      }
    }
    else if (v.getId() == R.id.btn_resetear) {
      showAlert(new IDialogoConfirmarOkCancel() {

        @Override
        public void aceptar(Parcelable paramObject) {
          // The reset receives the URL currently typed in the field, even if that URL was never
          // saved.
          configBL.resetearConfig(txtUrlCondiguracion.getText().toString().trim());
          finish();
        }

        @Override
        public void cancelar() {
        }
      }, "Confirmación", "Desea resetear las configuraciones?", "btn_resetear", TipoAlerta.CONFIRMACION);

    }


    else if (v.getId() == R.id.btn_cancelar)
    {
      finish();
    }

  }

}
