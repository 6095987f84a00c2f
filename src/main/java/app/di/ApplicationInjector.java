/*
 * Contract for filling a MainApplication's fields; AppComponent implements it and
 * GeneratedApplication.onCreate calls it.
 */
package app.di;

import com.almeren.client.MainApplication;

public interface ApplicationInjector {
  void injectApplication(MainApplication application);
}
