package com.dalvenix.strawberry;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.InvocationTargetException;

/**
 * Robolectric with two class-loader changes: Apache HttpClient's classes come from httpclient, not from
 * the platform's old copies (the second line also keeps Robolectric from reusing a stock sandbox), and the
 * school server stand-in lives outside the sandboxes, so one server serves every test class. After each passing
 * test it waits for the app to settle (AppFlow.settle), so that no late reply reaches the next test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .doNotAcquirePackage("schoolserver.")
                .build();
    }

    @Override
    protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodBlock(FrameworkMethod method) {
                Statement test = super.methodBlock(method);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        test.evaluate();
                        try {
                            bootstrappedTestClass.getClassLoader().loadClass(AppFlow.class.getName()).getMethod("settle").invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                };
            }
        };
    }
}
