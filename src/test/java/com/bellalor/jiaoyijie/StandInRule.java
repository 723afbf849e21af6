package com.bellalor.jiaoyijie;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import standin.StandIns;

/**
 * Runs the server stand-ins of stubs/ around a test, on the data that the test writes (JSON, in
 * which ' may stand for ") or on a data file. The settings that point the app at them come from
 * the build (surefire's argLine).
 */
public class StandInRule extends ExternalResource {

	private final File dataFile;

	private StandInRule(File dataFile) {
		this.dataFile = dataFile;
	}

	public static StandInRule file(String path) {
		return new StandInRule(new File(path));
	}

	public static StandInRule data(String json) {
		try {
			File file = File.createTempFile("standin-", ".json", new File(System.getProperty("build.dir", "target")));
			file.deleteOnExit();
			FileOutputStream out = new FileOutputStream(file);
			out.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
			out.close();
			return new StandInRule(file);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void before() throws Throwable {
		StandIns.start(dataFile);
	}

	@Override
	protected void after() {
		try {
			StandIns.stop();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
