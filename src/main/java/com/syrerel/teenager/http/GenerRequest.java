/*
 * Provides one shared instance, created through a static holder class on first use, that requests
 * the new-member trial course categories and keeps the last category list it received.
 */
package com.syrerel.teenager.http;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.bean.TasteCourseData;
import com.syrerel.teenager.utils.L;

import java.util.List;

public class GenerRequest {
    private GenerRequest() {
    }

    public static GenerRequest getInstance() {
        return GenerRequestHolder.generRequest;
    }

    /**
     * Set only when a response has mark "0" and a non-null obj; failures and parse errors leave
     * the earlier value in place.
     */
    private List<TasteCourseData.ObjEntity> tasteCourseType;

    public List<TasteCourseData.ObjEntity> getTasteCourseType() {
        Http.getResponseData("https://app.teenager.example/app/12/token/newmember/check/course/category", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("新人体验课:"+ responseInfo.result);
                try {
                    TasteCourseData tasteCourseDatas = new Gson().fromJson(responseInfo.result, TasteCourseData.class);
                    if (tasteCourseDatas.getMark().equals("0")) {
                        if (tasteCourseDatas.getObj() != null) {
                            tasteCourseType = tasteCourseDatas.getObj();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
        // Returns the field as it stands at this point: the list stored by any response handled
        // before this return, or null if none has been stored.
        return tasteCourseType;
    }

    private static class GenerRequestHolder {
        private static final GenerRequest generRequest = new GenerRequest();

    }


}
