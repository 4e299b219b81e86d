/*
 * Drives the applet through a real Visor window. Each test builds a Visor with page parameters and
 * acts on widgets by dispatching events on the AWT event thread. It then polls fields of the
 * applet and its canvas until a condition holds or ten seconds pass. After every test, cierra
 * parks the animation thread with message 0 and disposes the window.
 */
package cinema5;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;

/**
   Pruebas del applet arrancado por el Visor, con la ventana a la vista.
 */ 
public class CinemaApplet5Test 
{
  Visor visor;
  CinemaApplet5 applet;

  void arranca(String... args) throws Exception 
  {
    visor = new Visor(args);
    applet = visor.applet;
  }

  @After
  public void cierra() 
  {
    // hilo stays null when the applet started without WIDTH, as sinWidthNoArrancaElHilo shows.
    if (applet.hilo != null) 
      {
	applet.hilo.putMsg(0);
      }
    visor.dispose();
  }

  //Espera hasta que se cumpla la condición, con un plazo amplio.
  static void espera(BooleanSupplier condicion) throws Exception 
  {
    // Polls every 10 ms. Once 10000 ms have passed, the assertTrue fails the test instead of
    // looping forever.
    long fin = System.currentTimeMillis() + 10000;
    while (!condicion.getAsBoolean()) 
      {
	assertTrue("plazo agotado", System.currentTimeMillis() < fin);
	Thread.sleep(10);
      }
  }

  //Pulsa un botón a través de su propio oyente, en el hilo de eventos.
  static void pulsa(Button b) throws Exception 
  {
    // invokeAndWait returns only after the listener has finished, so the caller can check the
    // results right away.
    EventQueue.invokeAndWait(() ->
      b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
  }

  //Arranca y pulsa Empieza una vez pintado el canvas.
  CinemaApplet5 empieza() throws Exception 
  {
    arranca("WIDTH=500", "HEIGHT=400");
    // A positive escala marks the canvas as painted, so the press acts on a laid-out canvas.
    espera(() -> applet.canvas.escala > 0);
    pulsa(applet.btnEmpieza);
    return applet;
  }

  @Test
  public void arranqueConParametros() throws Exception 
  {
    arranca("WIDTH=500", "HEIGHT=400");
    assertEquals(500, applet.getWidth());
    assertEquals(400, applet.getHeight());
    assertSame(applet, applet.canvas.getParent());
    assertTrue(applet.canvas.getHeight() > 0);
    assertTrue(applet.sbVelocidad.isShowing());
    assertEquals("9.04", applet.textVelocidad.getText());
    assertTrue(applet.hilo.isAlive());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
  }

  @Test
  public void sinWidthNoArrancaElHilo() throws Exception 
  {
    arranca("HEIGHT=400");
    assertNull(applet.hilo);
    // Without WIDTH the applet adds no components at all.
    assertEquals(0, applet.getComponentCount());
  }

  @Test
  public void empiezaAnima() throws Exception 
  {
    empieza();
    MiCanvas c = applet.canvas;
    espera(() -> c.t > 0.2);
    int[] puntos = new int[c.NPARTICULAS];
    for (int i = 0; i < c.NPARTICULAS; i++) 
      {
	puntos[i] = c.pol[i].npoints;
	assertTrue(puntos[i] > 0);
      }
    // Every jet's polygon must gain points between t > 0.2 and t > 0.4, so each trajectory keeps
    // growing.
    espera(() -> c.t > 0.4);
    for (int i = 0; i < c.NPARTICULAS; i++) 
      {
	assertTrue("chorro " + i, c.pol[i].npoints > puntos[i]);
      }
    assertTrue(c.pol_envol.npoints > 0);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());

    //Empieza otra vez: un repintado pendiente llega antes del primer paso.
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    EventQueue.invokeAndWait(() -> 
      {
	// Holding the thread's monitor keeps the animation thread from leaving its wait. The Empieza
	// handler and a repaint therefore both run before any step. The first polygon must be empty
	// right after the restart, and update must handle that empty state.
	synchronized (applet.hilo) 
	  {
	    applet.btnEmpieza.dispatchEvent(
	      new ActionEvent(applet.btnEmpieza, ActionEvent.ACTION_PERFORMED, ""));
	    assertEquals(0, c.pol[0].npoints);
	    c.update(c.getGraphics());
	  }
      });
    // Once the lock is released, steps resume and the polygon fills again.
    espera(() -> c.pol[0].npoints > 0);
  }

  @Test
  public void pausaYContinua() throws Exception 
  {
    MiCanvas c = empieza().canvas;
    espera(() -> c.t > 0.1);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // The 100 ms pause lets a step already in progress finish before t is sampled.
    Thread.sleep(100);
    double parado = c.t;
    Thread.sleep(300);
    // A delta of 0 means t must not change at all while paused.
    assertEquals(parado, c.t, 0);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera(() -> c.t > parado);
  }

  @Test
  public void pasoAvanzaUnDt() throws Exception 
  {
    MiCanvas c = empieza().canvas;
    espera(() -> c.t > 0.1);
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    double antes = c.t;
    pulsa(applet.btnPaso);
    espera(() -> c.t > antes);
    Thread.sleep(300);
    // Exactly one dt is added, and the label stays Continua, so Paso leaves the animation paused.
    assertEquals(antes + c.dt, c.t, 1e-9);
    assertEquals("Continua", applet.btnPausa.getLabel());
  }

  @Test
  public void barraFijaLaVelocidad() throws Exception 
  {
    arranca("WIDTH=500", "HEIGHT=400");
    espera(() -> applet.canvas.escala > 0);
    for (int valor : new int[] {100, 0}) 
      {
	// Moves the bar by dispatching a TRACK AdjustmentEvent, first to 100 and then to 0, checking
	// the text shown each time.
	EventQueue.invokeAndWait(() -> applet.sbVelocidad.dispatchEvent(
	  new AdjustmentEvent(applet.sbVelocidad, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			      AdjustmentEvent.TRACK, valor)));
	assertEquals(valor == 100 ? "12.0" : "4.0", applet.textVelocidad.getText());
      }
    pulsa(applet.btnEmpieza);
    // Empieza takes the speed from the bar's last position, 0, which the text showed as 4.0.
    assertEquals(4.0, applet.canvas.vInicial, 0);
  }
}
