/*
 * Serves the avatar flow. cropImageUri sends a picture to the system crop activity, which writes a
 * square JPEG to a given uri instead of returning data. decodeUriAsBitmap reads that uri back, and
 * getRoundedCornerBitmap masks the result with rounded corners, giving a circle when the bitmap is
 * square. The two getPath methods turn a picked image's uri into a file path, one for KitKat (API
 * 19) and later, where picks may be document uris, and one for older systems. Both use
 * getDataColumn to query the _data column of content uris.
 */
package com.evterix.longding.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * 头像: crop the taken or picked picture, read it back and round it.
 */
public class GetPhotoUtils {

    /**
     * 调用系统裁剪, writing the result to outputUri
     */
    public static void cropImageUri(Activity activity, Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 fixes a square crop box, and outputX and outputY set the saved pixel size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data false, the result arrives only through EXTRA_OUTPUT. The caller reads
        // outputUri when requestCode comes back, not the result intent's extras.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读取图片, null when it can't be opened
     */
    public static Bitmap decodeUriAsBitmap(Activity activity, Uri uri) {
        try {
            // decodeStream also returns null for data that is not a decodable image, so null does
            // not only mean the uri could not be opened.
            return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 圆形图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // The radius is half the shorter side. A 200x200 bitmap gets radius 100 and becomes a
        // circle, while a 300x200 one also gets radius 100 and keeps a flat middle with round
        // ends.
        float roundPx = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, and the
        // transparent background cleared above hides everything else.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 4.4及以上: the file path of a picked picture's uri (documents, media store or file)
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath_above19(Activity activity, Uri uri) {
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // An id such as primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, giving the
                // external storage root plus /DCIM/a.jpg. Ids on other volumes fall through and
                // end in null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // The downloads document id is used as the numeric row id in the public downloads
                // provider.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(activity, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                // The part after the colon, for example 42 from image:42, is looked up by _id in
                // the external images table.
                return getDataColumn(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(activity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document uris of any other authority reach this line and return null.
        return null;
    }

    /**
     * 4.4以下: the file path of a media store uri
     */
    public static String getPath_below19(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(activity, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws if the provider has no
                // _data column, and the finally block still closes the cursor.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
