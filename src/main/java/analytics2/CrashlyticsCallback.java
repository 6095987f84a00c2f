package analytics2;

import com.facebook.internal.FeatureManager;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.Charset;

import crashshield.CrashShield;
import objectdetection.ObjectDetectionManager;
import reporting.CrashlyticsTransform;
import transform.Function;

public final class CrashlyticsCallback implements FeatureManager.a_2, Function {

	public static final CrashlyticsCallback INSTANCE = new CrashlyticsCallback();
	/**
	 * Both instances behave the same. The one class serves as the feature callback and as the
	 * report-to-bytes Function.
	 */
	public static final CrashlyticsCallback BYTES_INSTANCE = new CrashlyticsCallback();

	@Override
	public final void b(boolean enabled) {
		if (enabled) {
			ObjectDetectionManager objectDetectionManager = ObjectDetectionManager.INSTANCE;
			// Ignora se a classe estiver desativada pelo CrashShield
			if (!CrashShield.isDisabled(ObjectDetectionManager.class)) {
				try {
					// Marca o gerenciador como habilitado
					ObjectDetectionManager.enabled = true;
					objectDetectionManager.start();
				} catch (Throwable th) {
					CrashShield.handleThrowable(th, ObjectDetectionManager.class);
				}
			}
		}
	}

	/**
	 * Converte um relatório do Crashlytics em texto e depois em bytes na codificação UTF-8
	 * @param o O relatório a ser convertido
	 * @return Relatório convertido em byte[]
	 */
	@Override
	public final Object apply(Object o) {
		// A non-report argument throws ClassCastException.
		CrashlyticsReport reportToConvert = (CrashlyticsReport) o;
		String reportToJson = CrashlyticsTransform.ENCODER.encode(reportToConvert);
		// UTF-8 is always supported on the Java platform, so this lookup cannot fail.
		byte[] strInBytes = reportToJson.getBytes(Charset.forName("UTF-8"));
		return strInBytes;
	}
}
