package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alretra.master.core.MasterApp;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.api.TemplateAPI;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.TemplateCategoryResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The rules every request rests on: base params on the url, replies parsed into their response class. */
public class HttpTest extends AppTestBase {

    @Test
    public void baseParamsCarryTheTokenOnlyWhenLoggedIn() {
        assertEquals("http://h/a", HTTPHelper.addBaseParams("http://h/a"));
        MasterApp.setToken("t k");
        assertEquals("http://h/a?token=t+k", HTTPHelper.addBaseParams("http://h/a"));
        assertEquals("http://h/a?x=1&token=t+k", HTTPHelper.addBaseParams("http://h/a?x=1"));
    }

    @Test
    public void replyIsParsedIntoItsResponseClass() {
        AtomicReference<BaseResponse> reply = new AtomicReference<>();
        TemplateAPI.category(reply::set);
        waitFor(() -> reply.get() != null);
        assertTrue(reply.get().isStatus());
        assertFalse(((TemplateCategoryResponse) reply.get()).getData().isEmpty());

        HTTPHelper.BASE_URL = "http://127.0.0.1:1/";
        reply.set(null);
        TemplateAPI.category(reply::set);
        waitFor(() -> reply.get() != null);
        assertFalse(reply.get().isStatus());
    }
}
