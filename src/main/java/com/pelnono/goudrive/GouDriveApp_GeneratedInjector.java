/*
 * Declares the method SingletonC implements to inject GouDriveApp's fields.
 */
package com.pelnono.goudrive;

public interface GouDriveApp_GeneratedInjector {
  void injectGouDriveApp(GouDriveApp app);
}
