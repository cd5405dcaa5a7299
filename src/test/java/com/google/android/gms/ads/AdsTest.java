/*
 * Expects each call on an i to reach a matching call on the af its constructor creates. It also
 * expects a j to give its video callbacks, wrapped in au, to its s whichever of the two is set
 * first, and to log a failure of that s instead of throwing.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.*;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.dlk;
import com.google.android.gms.internal.ads.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	static class DlkListener extends b_2 implements dlk {
	}

	@Test
	public void interstitialHandsItsCallsAndListenersToItsEngine() {
		// mockConstruction turns every af built inside the try into a mock, so the one that i
		// creates can be verified.
		try (MockedConstruction<af> engines = mockConstruction(af.class)) {
			i ad = new i(RuntimeEnvironment.getApplication());
			af engine = engines.constructed().get(0);
			d_2 request = new d_2();
			ad.a("unit");
			ad.a(request);
			// ad.a() is expected to reach engine.b().
			ad.a();
			ad.a(false);
			verify(engine).a("unit");
			verify(engine).a(request);
			verify(engine).b();
			verify(engine).a(false);

			DlkListener both = new DlkListener();
			ad.a(both);
			// One object that is both b_2 and dlk is expected at both listener setters, and null
			// is expected to clear both.
			verify(engine).a((b_2) both);
			verify(engine).a((dlk) both);
			ad.a((b_2) null);
			verify(engine).a((b_2) null);
			verify(engine).a((dlk) null);
		}
		assertEquals("Context cannot be null", assertThrows(NullPointerException.class, () -> new i(null)).getMessage());
	}

	@Test
	public void videoCallbacksReachTheControllerSetBeforeOrAfterThemAndItsFailureIsLogged() throws Exception {
		j.a callbacks = new j.a();
		j before = new j();
		s controller = mock(s.class);
		before.a(controller);
		before.a(callbacks);
		// The check is by identity: the au handed over must hold this exact callbacks object.
		verify(controller).a(argThat((au wrapped) -> wrapped.a == callbacks));
		j after = new j();
		s later = mock(s.class);
		after.a(callbacks);
		after.a(later);
		verify(later).a(argThat((au wrapped) -> wrapped.a == callbacks));

		j video = new j();
		s failing = mock(s.class);
		// The RemoteException must not reach the test; only its warning under the tag Ads is
		// checked.
		doThrow(new RemoteException()).when(failing).a(any());
		video.a(failing);
		video.a(callbacks);
		assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertEquals("VideoLifecycleCallbacks may not be null.",
				assertThrows(NullPointerException.class, () -> video.a((j.a) null)).getMessage());
	}
}
