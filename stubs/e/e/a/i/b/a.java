package e.e.a.i.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import e.e.a.h.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an unidentified media-picker library, kept under the minified names the app uses:
 * the contract that turns a pick request into the system's pick intent and its answer into the
 * result holding the picked Uris.
 */
public final class a extends ActivityResultContract<c_2, e.e.a.i.a> {

    @Override
    public Intent createIntent(Context context, c_2 request) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(request.mimeType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.maxCount > 1);
    }

    @Override
    public e.e.a.i.a parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == android.app.Activity.RESULT_OK && intent != null) {
            if (intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    uris.add(intent.getClipData().getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        return new e.e.a.i.a(uris);
    }
}
