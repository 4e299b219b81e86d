/*
 * Checks a geometric rule of MiCanvas without showing any window. Each jet is sampled every 0.0005
 * from t = -3 to 3. The gap between envelope and height must never drop below -1e-9. Unless the
 * jet is horizontal, its smallest gap must be within 1e-3 of zero.
 */
package cinema5;

import static org.junit.Assert.*;

import org.junit.Test;

/**
   Regla física del dibujo: ninguna parábola (también antes de t=0) pasa de la
   envolvente y todas la tocan.
 */ 
public class MiCanvasTest 
{
  @Test
  public void trayectoriasTocanLaEnvolvente() 
  {
    MiCanvas c = new MiCanvas(null);
    for (int i = 0; i < c.NPARTICULAS; i++) 
      {
	double minimo = Double.MAX_VALUE;
	for (double t = -3; t < 3; t += 0.0005) 
	  {
	    double x = c.posX(c.angulo[i], t);
	    double dist = c.envolvente(x) - c.posY(c.angulo[i], t);
	    assertTrue("chorro " + i + " t=" + t, dist > -1e-9);
	    minimo = Math.min(minimo, dist);
	  }
	//Los chorros horizontales (cos = 0) solo la tocan en el infinito.
	if (Math.abs(Math.cos(c.angulo[i])) > 1e-9) 
	  {
	    assertEquals("chorro " + i, 0, minimo, 1e-3);
	  }
      }
  }
}
