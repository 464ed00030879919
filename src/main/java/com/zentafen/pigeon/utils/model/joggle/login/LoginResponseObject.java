/*
 * Response wrapper whose data is a UserBean from the shared user model package.
 */
package com.zentafen.pigeon.utils.model.joggle.login;

import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.login.UserBean;

public class LoginResponseObject extends BaseResponseObject {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
