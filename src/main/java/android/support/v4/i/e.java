package android.support.v4.i;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

/**
 * Background task that loads a bitmap for the layout step and reports the result to the layout
 * callback. A cancelled run reports onLayoutCancelled instead of a result.
 */
class e extends AsyncTask {

   final d e;
   final CancellationSignal a;
   final PrintAttributes b_3;
   final PrintAttributes c;
   final PrintDocumentAdapter.LayoutResultCallback d;


   e(d owner, CancellationSignal signal, PrintAttributes oldAttributes, PrintAttributes newAttributes, PrintDocumentAdapter.LayoutResultCallback callback) {
      this.e = owner;
      this.a = signal;
      this.b_3 = oldAttributes;
      this.c = newAttributes;
      this.d = callback;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.a((Uri[])params);
   }

   @Override
   protected void onCancelled(Object result) {
      this.b((Bitmap)result);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.a((Bitmap)result);
   }

   @Override
   protected void onPreExecute() {
      // Sets the listener on the signal before the background work starts, so a cancel can reach
      // this task while it runs.
      this.a.setOnCancelListener(new f(this));
   }

   protected Bitmap a(Uri ... uris) {
      Bitmap bitmap;
      try {
         // A missing file gives null, which a(Bitmap) reports as a layout failure.
         bitmap = b.access$000(this.e.f, this.e.d, 3500);
      } catch (FileNotFoundException ignored) {
         bitmap = null;
      }

      return bitmap;
   }


   protected void a(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      // Stored on the owner even when null.
      this.e.b_3 = bitmap;
      if(bitmap != null) {
         PrintDocumentInfo info = (new PrintDocumentInfo.Builder(this.e.c)).setContentType(1).setPageCount(1).build();
         // The layout counts as changed whenever the new attributes differ from the old ones.
         boolean changed = !this.b_3.equals(this.c);
         this.d.onLayoutFinished(info, changed);
      } else {
         this.d.onLayoutFailed(null);
      }

   }


   protected void b(Bitmap bitmap) {
      this.d.onLayoutCancelled();
   }
}
