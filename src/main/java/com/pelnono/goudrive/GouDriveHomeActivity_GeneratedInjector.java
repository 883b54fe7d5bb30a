/*
 * Declares the method ActivityC implements to inject GouDriveHomeActivity's fields.
 */
package com.pelnono.goudrive;

public interface GouDriveHomeActivity_GeneratedInjector {
  void injectGouDriveHomeActivity(GouDriveHomeActivity activity);
}
