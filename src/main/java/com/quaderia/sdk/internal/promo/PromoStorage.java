package com.quaderia.sdk.internal.promo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The promotion cache: one file per trigger, named by the trigger, in {@link #directoryFor}.
 */
public final class PromoStorage {

  private static PromoStorage instance;

  private PromoStorage() { }

  public static synchronized PromoStorage getInstance() {
    if (instance == null) {
      instance = new PromoStorage();
    }
    return instance;
  }

  public static File directoryFor(final Context context) {
    return new File(context.getFilesDir(), "xplode_promotions");
  }

  public void store(final Context context, final String trigger, final String promotion) throws IOException {
    final File dir = directoryFor(context);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("Cannot create " + dir);
    }
    try (OutputStream out = new FileOutputStream(new File(dir, trigger))) {
      out.write(promotion.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** @return the cached promotion of the trigger, or {@code null} if none is cached */
  public String read(final Context context, final String trigger) throws IOException {
    if (trigger == null) {
      return null;
    }
    final File file = new File(directoryFor(context), trigger);
    if (!file.isFile()) {
      return null;
    }
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  /** @return whether any promotion is cached */
  public boolean hasPromotions(final Context context) {
    final String[] names = directoryFor(context).list();
    return names != null && names.length > 0;
  }
}
