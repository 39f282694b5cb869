/*
 * Static launchers for the app's screens and for the system camera and gallery. Each method builds
 * an explicit or action Intent, attaches the arguments the target reads as extras, and starts it
 * from the given context. Plain values use fixed string keys such as USERID or OBJECTID.
 * Serializable entities go in a Bundle keyed by their class's simple name, so the receiving screen
 * must read them with that same key. Methods that need a result take an Activity and use
 * startActivityForResult; the result returns to that activity's onActivityResult with the given
 * request code.
 */
package com.alretra.master.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.PublishData;
import com.alretra.master.ui.AboutUs;
import com.alretra.master.ui.AttentionList;
import com.alretra.master.ui.BlackList;
import com.alretra.master.ui.ChangeBind;
import com.alretra.master.ui.Chat;
import com.alretra.master.ui.Comment;
import com.alretra.master.ui.DialogShare;
import com.alretra.master.ui.EditInfor;
import com.alretra.master.ui.FansList;
import com.alretra.master.ui.Home;
import com.alretra.master.ui.ItInfor;
import com.alretra.master.ui.Login;
import com.alretra.master.ui.ModifyPassword;
import com.alretra.master.ui.PassWord;
import com.alretra.master.ui.Praise;
import com.alretra.master.ui.Protocol;
import com.alretra.master.ui.Register;
import com.alretra.master.ui.SetBind;
import com.alretra.master.ui.Setting;
import com.alretra.master.ui.ShowWorks;
import com.alretra.master.ui.Suggestion;
import com.alretra.master.ui.Verification;
import com.alretra.master.ui.WorksClickPage;
import com.alretra.master.ui.publish.CropImage;
import com.alretra.master.ui.publish.MusicSelect;
import com.alretra.master.ui.publish.PhotoSort;
import com.alretra.master.ui.publish.Preview;
import com.alretra.master.ui.publish.Publish;
import com.alretra.master.ui.publish.PublishShare;
import com.alretra.master.ui.selectphoto.AddPhoto;
import com.alretra.master.ui.selectphoto.SelectPhoto;
import com.alretra.master.utils.selectphoto.PhotoUpImageBucket;

public class UIHelper {

    public static void gotoHome(Context context, Integer index) {
        Intent intent = new Intent(context, Home.class);
        // A null index adds no extra, so Home finds no index key at all.
        if (index != null)
            intent.putExtra("index", index);
        // The launchers that take a Context add no FLAG_ACTIVITY_NEW_TASK, so callers pass an
        // Activity context; the platform rejects a start from a non-Activity context without that
        // flag.
        context.startActivity(intent);
    }

    public static void gotoSetting(Context context) {
        Intent intent = new Intent(context, Setting.class);
        context.startActivity(intent);
    }

    public static void gotoAddPhoto(Context context) {
        Intent intent = new Intent(context, AddPhoto.class);
        context.startActivity(intent);
    }

    public static void gotoSelectPhoto(Context context, PhotoUpImageBucket bucket) {
        Intent intent = new Intent(context, SelectPhoto.class);
        // The bucket is keyed by its class's simple name, the same convention the Bundle-based
        // launchers below use.
        intent.putExtra(PhotoUpImageBucket.class.getSimpleName(), bucket);
        context.startActivity(intent);
    }

    public static void gotoEditInfor(Context context) {
        Intent intent = new Intent(context, EditInfor.class);
        context.startActivity(intent);
    }

    public static void gotoModifyPassword(Context context) {
        Intent intent = new Intent(context, ModifyPassword.class);
        context.startActivity(intent);
    }

    public static void gotoBlackList(Context context) {
        Intent intent = new Intent(context, BlackList.class);
        context.startActivity(intent);
    }

    public static void gotoSuggestion(Context context) {
        Intent intent = new Intent(context, Suggestion.class);
        context.startActivity(intent);
    }

    public static void gotoAboutUs(Context context) {
        Intent intent = new Intent(context, AboutUs.class);
        context.startActivity(intent);
    }

    public static void gotoPublishShare(Context context, PublishData publishData) {
        Intent intent = new Intent(context, PublishShare.class);
        Bundle bundle = new Bundle();
        // The data is wrapped in a Bundle via putSerializable, so PublishShare reads it under the
        // key PublishData.
        bundle.putSerializable(PublishData.class.getSimpleName(), publishData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoProtocol(Context context) {
        Intent intent = new Intent(context, Protocol.class);
        context.startActivity(intent);
    }


    public static void gotoLogon(Context context) {
        Intent intent = new Intent(context, Login.class);
        context.startActivity(intent);
    }

    public static void gotoPassWord(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PassWord.class);
        // The caller's bundle entries become PassWord's extras unchanged, so the caller decides
        // the keys.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoRegister(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Register.class);
        // This is the same pass-through as gotoPassWord: Register reads whatever keys the caller
        // put in the bundle.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoVerification(Context context, String jump) {
        Intent intent = new Intent(context, Verification.class);
        // Verification reads the jump value under the key JUMP.
        intent.putExtra("JUMP", jump);
        context.startActivity(intent);
    }

    public static void gotoPublish(Context context) {
        Intent intent = new Intent(context, Publish.class);
        context.startActivity(intent);
    }

    public static void gotoCamera(Activity context, Uri uri, int requestCode) {
        // This uses the system capture action rather than an app screen. EXTRA_OUTPUT asks the
        // camera app to write the full image to uri, so the caller reads the photo from that uri
        // once requestCode comes back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        context.startActivityForResult(intent, requestCode);
    }

    public static void gotoAlbum(Activity context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, requestCode);
    }

    public static void gotoPhotoSort(Context context) {
        Intent intent = new Intent(context, PhotoSort.class);
        context.startActivity(intent);
    }

    public static void gotoShowWorks(Context context, long photoGalleryId) {
        Intent intent = new Intent(context, ShowWorks.class);
        // The id is passed as a long, so ShowWorks must read it with getLongExtra under
        // PHOTOGALLERYID.
        intent.putExtra("PHOTOGALLERYID", photoGalleryId);
        context.startActivity(intent);
    }

    public static void gotoDialogShare(Activity context, PhotoGalleryBean item) {
        Intent intent = new Intent(context, DialogShare.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PhotoGalleryBean.class.getSimpleName(), item);
        intent.putExtras(bundle);
        // The request code is fixed at 0, so the calling activity's onActivityResult must tell
        // this result apart by code 0.
        context.startActivityForResult(intent, 0);
    }

    public static void gotoChat(Context context, GetSessionsData.Session item) {
        Intent intent = new Intent(context, Chat.class);
        Bundle bundle = new Bundle();
        // The session travels serialized under Session, which is the nested class's own simple
        // name.
        bundle.putSerializable(GetSessionsData.Session.class.getSimpleName(), item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoComment(Context context, long objectId) {
        Intent intent = new Intent(context, Comment.class);
        // Comment and Praise both take the object id as a long under OBJECTID.
        intent.putExtra("OBJECTID", objectId);
        context.startActivity(intent);
    }

    public static void gotoPraise(Context context, long objectId) {
        Intent intent = new Intent(context, Praise.class);
        intent.putExtra("OBJECTID", objectId);
        context.startActivity(intent);
    }

    public static void gotoItInfor(Context context, long userId) {
        Intent intent = new Intent(context, ItInfor.class);
        // ItInfor, FansList and AttentionList read the user id under USERID, and the two lists
        // also get NAME.
        intent.putExtra("USERID", userId);
        context.startActivity(intent);
    }

    public static void gotoFans(Context context, long userId, String name) {
        Intent intent = new Intent(context, FansList.class);
        intent.putExtra("USERID", userId);
        // Both list screens get the same two extras; a null name still adds the NAME key, with a
        // null value.
        intent.putExtra("NAME", name);
        context.startActivity(intent);
    }

    public static void gotoAttention(Context context, long userId, String name) {
        Intent intent = new Intent(context, AttentionList.class);
        intent.putExtra("USERID", userId);
        intent.putExtra("NAME", name);
        context.startActivity(intent);
    }

    public static void gotoChangeBind(Context context) {
        Intent intent = new Intent(context, ChangeBind.class);
        context.startActivity(intent);
    }

    public static void gotoSetBind(Context context, String password) {
        Intent intent = new Intent(context, SetBind.class);
        // SetBind reads this value under the key password.
        intent.putExtra("password", password);
        context.startActivity(intent);
    }


    public static void gotoPreview(Context context) {
        Intent intent = new Intent(context, Preview.class);
        context.startActivity(intent);
    }

    public static void gotoWorksClickPage(Context content, PhotoGalleryBean item) {
        Intent intent = new Intent(content, WorksClickPage.class);
        Bundle bundle = new Bundle();
        // This uses the same Bundle-keyed PhotoGalleryBean extra as gotoDialogShare, but the
        // screen is started without a result.
        bundle.putSerializable(PhotoGalleryBean.class.getSimpleName(), item);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    public static void gotoMusicSelect(Context context) {
        Intent intent = new Intent(context, MusicSelect.class);
        context.startActivity(intent);
    }


    public static void gotoCropImage(Activity context, Uri imageUri, String from, int requestCode) {
        Intent i = new Intent(context, CropImage.class);
        // CropImage reads imageUri and from, and its result returns to context under requestCode.
        i.putExtra("imageUri", imageUri);
        i.putExtra("from", from);
        context.startActivityForResult(i, requestCode);
    }
}
