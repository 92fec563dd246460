/*
 * Declares the backend endpoints as a Retrofit interface, and ApiFactory turns it into a working
 * client. Relative paths resolve against the base URL set in ApiFactory. Most methods POST a
 * HashMap, which Gson serializes as the JSON body, and they return an RxJava2 Observable of the
 * Gson-parsed model. Nothing is sent until that Observable is subscribed. The @Multipart methods
 * send form parts instead, built from RequestBody values and file parts. The send method returns a
 * plain Call, and polling uses a full URL of its own.
 */
package net.pelvevel.isporty.networking;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.AllUsersResponse;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.CommentResponse;
import net.pelvevel.isporty.models.CountriesResponse;
import net.pelvevel.isporty.models.FavouritePostResponse;
import net.pelvevel.isporty.models.HashtagsResponse;
import net.pelvevel.isporty.models.KickDetails;
import net.pelvevel.isporty.models.KickResponse;
import net.pelvevel.isporty.models.MediaResponse;
import net.pelvevel.isporty.models.MessageMedia;
import net.pelvevel.isporty.models.NewsKicksResponse;
import net.pelvevel.isporty.models.NotificationsResponse;
import net.pelvevel.isporty.models.PollingResponse;
import net.pelvevel.isporty.models.SearchResponse;
import net.pelvevel.isporty.models.SportTypesResponse;
import net.pelvevel.isporty.models.SportyResponse;
import net.pelvevel.isporty.models.TeamResponse;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetailsResponse;
import net.pelvevel.isporty.models.WatchRequestResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiServices {

    /**
     * The map's keys become the JSON field names, and the reply is parsed straight into User.
     */
    @POST("userLoginTest")
    Observable<User> login(@Body HashMap<String, Object> bodyParams);

    /**
     * This is the only GET here, and it takes no parameters.
     */
    @GET("getAllCountries")
    Observable<CountriesResponse> getAllCountries();

    @POST("getSportTypesAccToCountry")
    Observable<SportTypesResponse> getAllSportTypes(@Body HashMap<String, Object> body);

    @POST("registerFirstPhase")
    Observable<User> registerFirstPhase(@Body HashMap<String, Object> body);

    /**
     * Phases 1 and 2 send JSON, while registerSecondPhase, registerThirdPhase and
     * userProfileSettingsPhase3 send multipart forms.
     */
    @POST("userProfileSettingsPhaseTest1")
    Observable<User> userProfileSettingsPhase1(@Body HashMap<String, Object> body);

    @POST("userProfileSettingsPhase2New")
    Observable<User> userProfileSettingsPhase2(@Body HashMap<String, Object> body);

    @POST("getSportyUsers")
    Observable<SportyResponse> getSportyUsers(@Body HashMap<String, Object> body);

    @POST("registerSecondPhase2")
    @Multipart
    Observable<User> registerSecondPhase(@PartMap HashMap<String, RequestBody> body);

    /**
     * The images are sent as their own parts, next to the text fields in descriptions.
     */
    @POST("registerThirdPhase")
    @Multipart
    Observable<User> registerThirdPhase(@Part MultipartBody.Part profile, @Part MultipartBody.Part Image,
                                        @PartMap HashMap<String, RequestBody> descriptions);

    /**
     * The body and the reply are both raw maps, and a Call is returned instead of an Observable,
     * so the caller must run execute or enqueue.
     */
    @POST("send")
    Call<HashMap> send(@Body HashMap data);

    @POST("getAddedNews")
    Observable<NewsKicksResponse> getAddedNews(@Body HashMap<String, Object> body);

    @POST("addNewsFavourite")
    Observable<BaseResponse> addNewsFavourite(@Body HashMap<String, Object> body);

    @POST("addNewsReKick")
    Observable<BaseResponse> addNewsReKick(@Body HashMap<String, Object> body);

    @POST("getSpecificNewsComment")
    Observable<CommentResponse> getSpecificNewsComment(@Body HashMap<String, Object> body);

    /**
     * Adding a comment parses the reply as CommentResponse, while the delete calls below keep only
     * the BaseResponse fields.
     */
    @POST("addNewsComment")
    Observable<CommentResponse> addNewsComment(@Body HashMap<String, Object> body);

    @POST("deleteNewsComment")
    Observable<BaseResponse> deleteNewsComment(@Body HashMap<String, Object> body);

    @POST("deleteNewsCommentReply")
    Observable<BaseResponse> deleteNewsCommentReply(@Body HashMap<String, Object> body);

    /**
     * addCommentReply further down posts to this same path but parses the reply only as
     * BaseResponse.
     */
    @POST("addCommentReply")
    Observable<CommentResponse> addNewsCommentReply(@Body HashMap<String, Object> body);

    @POST("getSpecificUserDetailsNew")
    Observable<UserDetailsResponse> getSpecificUserDetails(@Body HashMap<String, Object> body);

    @POST("getAllUsers")
    Observable<AllUsersResponse> getAllUsers(@Body HashMap<String, Object> body);

    /**
     * queryKey is still sent as a JSON body, not as URL query parameters.
     */
    @POST("getUserFollowerAndWatchList")
    Observable<AllFollowerAndWatcherResponse> getUserWatchAndFollowerList(@Body HashMap<String, Object> queryKey);

    @POST("getUserWatchList")
    Observable<AllUsersResponse> getUserWatchList(@Body HashMap<String, Object> queryKey);

    @POST("getUserFans")
    Observable<AllUsersResponse> getUserFans(@Body HashMap<String, Object> body);

    @POST("getrekicksNew")
    Observable<AllUsersResponse> getAllReKickUsers(@Body HashMap<String, Object> body);

    @POST("getfavouritekicksNew")
    Observable<AllUsersResponse> getAllFavoriteKickUsers(@Body HashMap<String, Object> body);

    @POST("followUserAction")
    Observable<BaseResponse> followUserAction(@Body HashMap<String, Object> body);

    @POST("followUserTeamAction")
    Observable<BaseResponse> followUserTeamAction(@Body HashMap<String, Object> body);

    /**
     * The path is sent exactly as written, spelling included, so renaming it here changes the
     * route that is called.
     */
    @POST("getSearchReults_new2")
    Observable<SearchResponse> getSearchReults(@Body HashMap<String, Object> body);

    @POST("getSearchPageHashtagsNew")
    Observable<HashtagsResponse> getSearchPageHashtags(@Body HashMap<String, Object> body);

    /**
     * The reply is parsed as BaseResponse, and Gson drops any JSON keys that class does not
     * declare.
     */
    @POST("getSpecificHashtagDetails")
    Observable<BaseResponse> getSpecificHashtagDetails(@Body HashMap<String, Object> body);

    @POST("getAllNotificationsNew")
    Observable<NotificationsResponse> getAllNotifications(@Body HashMap<String, Object> body);

    @POST("followUserRequest")
    Observable<BaseResponse> followUserRequest(@Body HashMap<String, Object> body);

    @POST("deleteTeamMember")
    Observable<BaseResponse> deleteTeamMember(@Body HashMap<String, Object> body);

    @POST("unFollowUserRequest")
    Observable<BaseResponse> unFollowUserRequest(@Body HashMap<String, Object> body);

    @POST("getKickComments")
    Observable<CommentResponse> getKickComments(@Body HashMap<String, Object> body);

    @POST("getKickCommentsParent")
    Observable<CommentResponse> getKickParentsComments(@Body HashMap<String, Object> body);

    @POST("addKickCommentChild")
    Observable<CommentResponse> addKickCommentChild(@Body HashMap<String, Object> body);

    @POST("userProfilePageKicksNew2")
    Observable<KickResponse> getUserProfilePageKicks(@Body HashMap<String, Object> body);

    @POST("getUserTeamsNew")
    Observable<TeamResponse> getUserTeams(@Body HashMap<String, Object> body);

    @POST("addUserTeam")
    Observable<BaseResponse> addUserTeam(@Body HashMap<String, Object> body);

    @POST("getUserFavouritePostsNew")
    Observable<FavouritePostResponse> getUserFavouritePosts(@Body HashMap<String, Object> body);

    @POST("getUserHomepageKicksNewTest2")
    Observable<KickResponse> getUserHomepageKicks(@Body HashMap<String, Object> body);

    /**
     * The kick details come back as KickDetails itself, not wrapped in a response class.
     */
    @POST("getSpecificKickDetailsNew2")
    Observable<KickDetails> getSpecificKickDetails(@Body HashMap<String, Object> body);

    /**
     * Each file in Files becomes its own part, so an empty list sends only the description fields.
     */
    @POST("addKickCommentNew")
    @Multipart
    Observable<CommentResponse> addKickComment(
            @Part List<MultipartBody.Part> Files,
            @PartMap HashMap<String, RequestBody> descriptions);

    @POST("deleteKickComment")
    Observable<BaseResponse> deleteKickComment(@Body HashMap<String, Object> body);

    @POST("getUserAllMedia")
    Observable<MediaResponse> getUserAllMedia(@Body HashMap<String, Object> body);

    @POST("addReKick")
    Observable<BaseResponse> addReKick(@Body HashMap<String, Object> body);

    @POST("addFavouriteKick")
    Observable<BaseResponse> addFavouriteKick(@Body HashMap<String, Object> body);

    @POST("addCommentFavourite")
    Observable<BaseResponse> addFavouriteKickComment(@Body HashMap<String, Object> body);

    @POST("addCommentReKick")
    Observable<BaseResponse> addReKickComment(@Body HashMap<String, Object> body);

    /**
     * A direct message upload carries exactly one file part, and its reply is parsed into
     * MessageMedia.
     */
    @POST("addFiles")
    @Multipart
    Observable<MessageMedia> addDirectMessageMedia(
            @Part MultipartBody.Part File,
            @PartMap HashMap<String, RequestBody> descriptions);

    /**
     * Posting a kick uses the same part layout as addKickComment, but its reply is parsed as User.
     */
    @POST("addKickNew2")
    @Multipart
    Observable<User> addKick(
            @Part List<MultipartBody.Part> Files,
            @PartMap HashMap<String, RequestBody> descriptions);

    /**
     * The full URL makes Retrofit ignore the base URL for this call only, so it posts to a polling
     * path outside api/.
     */
    @POST("https://sportsapp.example/adminpanel/polling/new")
    Observable<PollingResponse> polling(@Body HashMap<String, Object> body);

    /**
     * The report reply is parsed with the news model, NewsKicksResponse.
     */
    @POST("reportIssue")
    Observable<NewsKicksResponse> reportIssue(@Body HashMap<String, Object> body);

    /**
     * This shares its path with addNewsCommentReply and differs only in parsing the reply as
     * BaseResponse.
     */
    @POST("addCommentReply")
    Observable<BaseResponse> addCommentReply(@Body HashMap<String, Object> body);

    /**
     * This method and the three after it each map one endpoint to a BaseResponse reply.
     */
    @POST("blockAndUnblockUser")
    Observable<BaseResponse> blockAndUnblockUser(@Body HashMap<String, Object> body);

    @POST("muteAndUnmuteUser")
    Observable<BaseResponse> muteAndUnmuteUser(@Body HashMap<String, Object> body);

    @POST("blockAndUnblockKick")
    Observable<BaseResponse> blockAndUnblockKick(@Body HashMap<String, Object> body);

    @POST("muteAndUnmuteKick")
    Observable<BaseResponse> muteAndUnmuteKick(@Body HashMap<String, Object> body);

    @POST("deleteKick")
    Observable<BaseResponse> deleteKick(@Body HashMap<String, Object> body);

    /**
     * The map is typed String to String, so every value in the body is serialized as a JSON
     * string.
     */
    @POST("recoverPasswordTest")
    Observable<BaseResponse> recoverPassword(@Body HashMap<String, String> body);

    @POST("userRegisterComplete")
    @Multipart
    Observable<BaseResponse> registrationComplete(@PartMap HashMap<String, RequestBody> body);

    /**
     * The reply carries user and team request lists in WatchRequestResponse.
     */
    @POST("getUserWatchRequests")
    Observable<WatchRequestResponse> getUserWatchRequests(@Body HashMap<String, Object> body);

    @POST("userProfilePicUpdate")
    @Multipart
    Observable<User> userProfilePicUpdate(@PartMap HashMap<String, RequestBody> body);

    /**
     * The cover and banner images travel as separate file parts next to the text fields in param.
     */
    @POST("userProfileSettingsPhase3")
    @Multipart
    Observable<User> userProfileSettingsPhase3(@Part MultipartBody.Part coverImage,
                                               @Part MultipartBody.Part bannerImage,
                                               @PartMap HashMap<String, RequestBody> param);
}
