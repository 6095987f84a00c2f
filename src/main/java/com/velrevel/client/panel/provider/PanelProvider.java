/*
 * Serves the panel app's SQLite tables through content URIs. A static UriMatcher turns each
 * request URI into a numeric code. query switches on that code to set up a SelectionBuilder with a
 * table or join, column mappings and fixed filters. update and delete share buildSelection, which
 * handles fewer codes, and insert only picks the target table. Each write that succeeds notifies
 * observers of the request URI, and query mostly registers its cursor on that same URI, so open
 * cursors learn of changes. applyBatch runs a list of operations inside one database transaction,
 * with each operation calling back into these methods.
 */
package com.velrevel.client.panel.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.velrevel.client.panel.util.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single provider for the "com.velrevel.client.panel" authority. Each URI shape maps to a numeric
 * match code, and that code picks the table, join and fixed filter used by query, insert, update
 * and delete.
 */
public class PanelProvider extends ContentProvider {


    /**
     * Created in onCreate and shared by all operations, which each ask it for a readable or
     * writable database per call instead of caching one here.
     */
    private DatabaseHelper databaseHelper;

    /**
     * Shared by getType, query, insert and buildSelection, so a URI shape is recognised only if it
     * is registered below. Codes are grouped by hundreds, mostly by first path segment: 1xx under
     * panel_users, 3xx under users, 9xx under panel_messages. panel_managers (111) is the one root
     * that breaks this pattern.
     */
    private static final UriMatcher uriMatcher;
    static {
        // NO_MATCH is the code for the root, and match returns -1 for any URI that fits no
        // pattern, so every switch below falls to its default and throws for it.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.velrevel.client.panel";
        uriMatcher.addURI(authority, "panel_users", 100);
        uriMatcher.addURI(authority, "panel_users/panel_messages", 112); //getPanelMessages
        // A "*" matches any text in exactly one path segment, so "panel_users/7/panels" reaches
        // 102 while "panel_users/7" stays at 101.
        uriMatcher.addURI(authority, "panel_users/*", 101); //getPanelUser
        uriMatcher.addURI(authority, "panel_users/*/panels", 102); //getPanels
        uriMatcher.addURI(authority, "panel_managers", 111);
        uriMatcher.addURI(authority, "panel_users/*/panels/*", 103); //getPanel
        uriMatcher.addURI(authority, "panel_users/*/questions", 104); //getQuestions
        uriMatcher.addURI(authority, "panel_users/*/questions/*", 105); //getQuestion
        uriMatcher.addURI(authority, "panel_users/*/questions/*/question_choices", 106);
        uriMatcher.addURI(authority, "panel_users/*/questions/*/answers", 107); //getQuestionAnswers
        uriMatcher.addURI(authority, "panel_users/*/answers", 108); //getQuestionStats
        uriMatcher.addURI(authority, "panel_users/*/prizes", 109); //getPrizeGallery
        uriMatcher.addURI(authority, "panel_users/*/prizes/*", 110); //getPrize
        uriMatcher.addURI(authority, "panels", 200);
        uriMatcher.addURI(authority, "panels/*", 201);
        uriMatcher.addURI(authority, "users", 300);
        // Added before "users/*": the matcher takes the first pattern that fits a segment, so
        // "none" must come before the wildcard or 302 would answer it.
        uriMatcher.addURI(authority, "users/none/panel_users", 303); //getAvailablePanels
        uriMatcher.addURI(authority, "users/*", 301);
        uriMatcher.addURI(authority, "users/*/panel_users", 302); //getPanelUsers
        uriMatcher.addURI(authority, "users/*/panel_users/questions", 304); //getQuestions
        uriMatcher.addURI(authority, "users/*/panel_users/answers", 305); //getAnswers
        uriMatcher.addURI(authority, "answers", 500);
        uriMatcher.addURI(authority, "questions", 400);
        uriMatcher.addURI(authority, "questions/*", 401);
        uriMatcher.addURI(authority, "questions/*/question_choices", 402);
        uriMatcher.addURI(authority, "question_choices", 600);
        uriMatcher.addURI(authority, "prizes", 700);
        uriMatcher.addURI(authority, "prizes/*", 701); //getPrizeById
        uriMatcher.addURI(authority, "notifications", 800);
        uriMatcher.addURI(authority, "panel_messages", 900);
        uriMatcher.addURI(authority, "panel_messages/*", 901);
    }

    /**
     * Only builds the helper and reports success. The database itself is requested later, inside
     * each operation.
     */
    @Override
    public boolean onCreate() {
        final Context context = getContext();
        databaseHelper = new DatabaseHelper(context);
        return true;
    }

    /**
     * Maps each match code to a MIME type, with "dir" for row sets and "item" for a single row.
     * Any code without a case here throws, including the -1 from an unmatched URI.
     */
    @Override
    public String getType(Uri uri){
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return "vnd.android.cursor.dir/vnd.panel.panel_user";
            case 101:
                return "vnd.android.cursor.item/vnd.panel.panel_user";
            case 102:
                return "vnd.android.cursor.dir/vnd.panel.panel";
            case 104:
                return "vnd.android.cursor.dir/vnd.panel.question";
            case 105:
                return "vnd.android.cursor.item/vnd.panel.question";
            case 106:
                return "vnd.android.cursor.dir/vnd.panel.question_choice";
            case 107:
                return "vnd.android.cursor.dir/vnd.panel.answer";
            case 108:
                return "vnd.android.cursor.item/vnd.panel.answer";
            case 109:
                return "vnd.android.cursor.dir/vnd.panel.prize";
            case 110:
                return "vnd.android.cursor.item/vnd.panel.prize";
            case 111:
                return "vnd.android.cursor.dir/vnd.panel.panel_user";
            case 112:
                return "vnd.android.cursor.dir/vnd.panel.panel_message";
            case 113:
                return "vnd.android.cursor.dir/vnd.panel.question";
            case 200:
                return "vnd.android.cursor.dir/vnd.panel.panel";
            case 201:
                return "vnd.android.cursor.item/vnd.panel.panel";
            case 300:
                return "vnd.android.cursor.dir/vnd.panel.user";
            case 301:
                return "vnd.android.cursor.item/vnd.panel.user";
            case 302:
                return "vnd.android.cursor.dir/vnd.panel.panel_user";
            case 303:
                return "vnd.android.cursor.dir/vnd.panel.panel_user";
            case 304:
                return "vnd.android.cursor.dir/vnd.panel.question";
            case 305:
                return "vnd.android.cursor.dir/vnd.panel.answer";
            case 400:
                return "vnd.android.cursor.dir/vnd.panel.question";
            case 401:
                return "vnd.android.cursor.item/vnd.panel.question";
            case 402:
                return "vnd.android.cursor.dir/vnd.panel.question_choice";
            case 700:
                return "vnd.android.cursor.dir/vnd.panel.prize";
            case 701:
                return "vnd.android.cursor.item/vnd.panel.prize";
            case 800:
                return "vnd.android.cursor.dir/vnd.panel.notification";
            case 900:
                return  "vnd.android.cursor.dir/vnd.panel.panel_message";
            case 901:
                return  "vnd.android.cursor.item/vnd.panel.panel_message";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Gets its result in two steps. The switch sets the table or join, the column mappings and the
     * filters taken from the URI. After that, the caller's selection is chained on and the query
     * runs. Path ids are always bound as "?" arguments instead of being spliced into the SQL.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String LOG_TAG = "query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")";
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String panelUserId;
        String questionId;
        String prizeId;
        String panelMessageId;

        // The same match code drives both switches below: the first picks the SQL, the second
        // picks the URI the cursor watches.
        final int match = uriMatcher.match(uri);
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case 100:{
                //getPanelUsers
                builder.table("panel_users");
                break;
            }
            // For example, ".../panel_users/42" matches 101, and the id read by
            // PanelSessionsTable.panelUserIdFromUri becomes the single bound argument of
            // panel_user_id=?.
            case 101: {
                //getPanelUser
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                builder.table("panel_users")
                       .where("panel_user_id=?", new String[]{panelUserId});
                break;
            }
            case 102:{
                //getPanels
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                // panel_user_id occurs in both joined tables, so it is tied to panel_users, as is
                // _id. Because the filter tests panels.panel_user_id, only panel users that have a
                // matching panel row come back, even though the join is an outer one.
                builder.table("panel_users LEFT OUTER JOIN panels ON panel_users.panel_user_id = panels.panel_user_id")
                       .mapColumn("_id", "panel_users")
                       .mapColumn("panel_user_id", "panel_users")
                       .where("panels.panel_user_id=?", new String[]{panelUserId});
                break;
            }
            case 104:{
                //getQuestions
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                // answer_count is computed per question row. Each question gets the number of
                // answers sharing both its question_id and its panel_user_id, so a question with
                // three answers from its panel user gets 3, and one with none gets 0.
                builder.table("questions")
                       .mapRaw("answer_count", "(SELECT COUNT(answers.question_id) FROM answers WHERE answers.question_id=questions.question_id AND answers.panel_user_id=questions.panel_user_id)")
                       .mapColumn("_id", "questions")
                       .where("questions.panel_user_id=?", new String[]{panelUserId});
                break;
            }
            case 105:{
                //getQuestion
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                questionId = PanelSessionsTable.questionIdFromUri(uri);
                // This is a two-step outer join from panel user to questions to their choices. The
                // filter on question_choices.question_id means a question with no choices yields
                // no rows. Each choice of the question gives one row, carrying the question and
                // panel-user columns with it.
                builder.table("panel_users LEFT OUTER JOIN questions ON panel_users.panel_user_id=questions.panel_user_id LEFT OUTER JOIN question_choices ON questions.question_id=question_choices.question_id and questions.panel_user_id=question_choices.panel_user_id")
                       .where("questions.panel_user_id=?", new String[]{panelUserId})
                       .where("question_choices.question_id=?", new String[]{questionId});

                break;
            }
            case 106:{
                // Builds exactly the same join and filters as 105, so both URI shapes return the
                // question's choice rows.
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                questionId = PanelSessionsTable.questionIdFromUri(uri);
                builder.table("panel_users LEFT OUTER JOIN questions ON panel_users.panel_user_id=questions.panel_user_id LEFT OUTER JOIN question_choices ON questions.question_id=question_choices.question_id and questions.panel_user_id=question_choices.panel_user_id")
                       .where("questions.panel_user_id=?", new String[]{panelUserId})
                       .where("question_choices.question_id=?", new String[]{questionId});

                break;
            }
            case 108:{
                //getQuestionStats
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                // Returns one row per answer of the panel user. The filter on
                // answers.panel_user_id drops panel users with no answers from the outer join.
                builder.table("panel_users LEFT OUTER JOIN answers ON panel_users.panel_user_id=answers.panel_user_id")
                       .where("answers.panel_user_id=?", new String[]{panelUserId});
                break;
            }
            case 109:{
                //getPrizeGallery
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                // _id and panel_user_id are tied to prizes, so those columns in the result
                // describe the prize rows rather than the joined panel user.
                builder.table("panel_users LEFT OUTER JOIN prizes ON panel_users.panel_user_id=prizes.panel_user_id")
                       .mapColumn("_id", "prizes")
                       .mapColumn("panel_user_id", "prizes")
                       .where("prizes.panel_user_id=?", new String[]{panelUserId});
                break;
            }
            case 110:{
                //getPrize
                panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                prizeId = PanelSessionsTable.prizeIdFromUri(uri);
                // Both where calls apply, so a row must belong to the panel user from the URI and
                // also carry the prize id from the URI.
                builder.table("panel_users LEFT OUTER JOIN prizes ON panel_users.panel_user_id=prizes.panel_user_id")
                       .mapColumn("_id", "prizes")
                       .mapColumn("panel_user_id", "prizes")
                       .where("prizes.panel_user_id=?", new String[]{panelUserId})
                       .where("prizes.prize_id=?", new String[]{prizeId});
                break;
            }
            case 111:{
                // Has no fixed filter, so every panel user is returned, once per matching panel. A
                // panel user with no panel still appears once, with null panel columns, because
                // the join is outer.
                builder.table("panel_users LEFT OUTER JOIN panels ON panel_users.panel_user_id = panels.panel_user_id")
                       .mapColumn("_id", "panel_users")
                       .mapColumn("panel_user_id", "panel_users")
                       .mapColumn("user_id", "panel_users");
                break;
            }
            case 112:{
                //getPanelMessages
                builder.table("panel_users JOIN panel_messages ON panel_users.panel_user_panel_identifier=panel_messages.panel_message_panel_id")
                       .mapColumn("_id", "panel_messages")
                       .mapColumn("panel_message_seen", "panel_messages");
                break;
            }
            case 113: {
                builder.table("questions")
                .mapRaw("answer_count", "(SELECT COUNT(answers.question_id) FROM answers WHERE answers.question_id=questions.question_id AND answers.panel_user_id=questions.panel_user_id)")
                .mapColumn("_id", "questions");
                break;
            }
            case 200: {
                //getPanels
                builder.table("panels");
                break;
            }
            case 201: {
                //getPanel
                String panelUserID = PanelRewardsTable.panelUserIdFromUri(uri);
                builder.table("panels")
                .where("panel_user_id=?", new String[]{panelUserID});
                break;
            }
            case 300: {
                //getUsers
                builder.table("users");
                break;
            }
            case 301: {
                //getUser
                final String userID = PanelCacheTable.userIdFromUri(uri);
                builder.table("users")
                .where("user_id=?", new String[]{userID});
                break;
            }
            case 302: {
                //getPanelUsers
                final String userID = PanelCacheTable.userIdFromUri(uri);
                // userID is read from the URI and limits the rows to the panel users of that user.
                builder.table("panel_users LEFT OUTER JOIN panels ON panel_users.panel_user_id = panels.panel_user_id")
                .mapColumn("_id", "panel_users")
                .mapColumn("panel_user_id", "panel_users")
                .mapColumn("user_id", "panel_users")
                .where("panel_users.user_id=?", new String[]{userID});
                break;
            }
            case 303: {
                //getAvailablePanelUsers
                builder.table("panel_users LEFT OUTER JOIN panels ON panel_users.panel_user_id = panels.panel_user_id")
                        .mapColumn("_id", "panel_users")
                        .mapColumn("panel_user_id", "panel_users")
                        .mapColumn("user_id", "panel_users")
                        .where("panel_users.user_id IS NULL OR panel_user_status='REGISTERED' ", new String[0]);
                break;
            }
            case 304: {
                //getRegisterQuestions
                final String userID = PanelCacheTable.userIdFromUri(uri);
                // Starts from questions and attaches each question's panel user, so the user_id
                // filter keeps only questions whose panel user belongs to the URI's user. The
                // answer_count subquery is the same as in 104.
                builder.table("questions LEFT OUTER JOIN panel_users ON questions.panel_user_id=panel_users.panel_user_id")
                        .mapRaw("answer_count", "(SELECT COUNT(answers.question_id) FROM answers WHERE answers.question_id=questions.question_id AND answers.panel_user_id=questions.panel_user_id)")
                        .mapColumn("_id", "questions")
                        .mapColumn("panel_user_id", "panel_users")
                        .mapColumn("user_id", "panel_users")
                        .where("user_id=?", new String[]{userID});
                break;
            }
            case 305: {
                //getRegisterAnswers
                final String userID = PanelCacheTable.userIdFromUri(uri);
                // Selects the answer rows of every panel user that belongs to the user. The
                // "question_id IS NOT NULL" filter drops outer-join rows for panel users with no
                // answers. sync is tied to answers so it reports the answer's flag.
                builder.table("panel_users LEFT OUTER JOIN answers ON panel_users.panel_user_id=answers.panel_user_id")
                        .mapColumn("sync", "answers")
                        .mapColumn("panel_user_id", "panel_users")
                        .where("user_id=?", new String[]{userID})
                        .where("question_id IS NOT NULL", new String[0]);
                break;
            }
            case 400: {
                //getPanelQuestions
                builder.table("questions");
                break;
            }
            case 401: {
                //getPanelQuestion
                final String questionID = PanelPanelsTable.questionIdFromUri(uri);
                builder.table("questions")
                      .where("question_id=?", new String[]{questionID});
                break;
            }
            case 402: {
                //getQuestionChoices
                final String questionID = PanelPanelsTable.questionIdFromUri(uri);
                // Uses the same three-table join as 105, but only the question id comes from the
                // URI, so choices of that question id are listed across all panel users.
                builder.table("panel_users LEFT OUTER JOIN questions ON panel_users.panel_user_id=questions.panel_user_id LEFT OUTER JOIN question_choices ON questions.question_id=question_choices.question_id and questions.panel_user_id=question_choices.panel_user_id")
                .where("question_id=?", new String[]{questionID});
                break;
            }
            case 500: {
                //getAnswers
                builder.table("answers");
                break;
            }
            case 600: {
                //getQuestionChoices
                builder.table("question_choices");
                break;
            }
            case 700: {
                //getPrizes
                builder.table("prizes");
                break;
            }
            case 800: {
                // Covers the whole table, with no filter beyond what the caller passes in
                // selection.
                builder.table("notifications");
                break;
            }
            case 900: {
                builder.table("panel_messages");
                break;
            }
            case 901: {
                // The message id is read through PanelAnswersTable.panelMessageIdFromUri and
                // matched against panel_message_id.
                panelMessageId = PanelAnswersTable.panelMessageIdFromUri(uri);
                builder.table("panel_messages")
                       .where("panel_message_id=?", new String[]{panelMessageId});
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // The caller's selection and arguments are chained after the fixed filters from the
        // switch, so a caller can narrow the rows but not widen them. projection and sortOrder are
        // passed through unchanged.
        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        switch (match){
            // For the prize gallery the cursor watches PanelMessagesTable.CONTENT_URI rather than
            // the request URI, so it is told of changes notified there.
            case 109: {
                uri = PanelMessagesTable.CONTENT_URI;
                break;
            }
            default:{
                break;
            }
        }
        // Registering here pairs with the notifyChange calls in insert, update and delete. A later
        // write to this URI, or by default to a URI beneath it, marks the cursor stale so
        // observers can requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String LOG_TAG = "insert(uri=" + uri + ", values=" + values.toString() + ")";
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Uri returnUri;
        final int match = uriMatcher.match(uri);
        switch (match){
            case 100:{
                //insertPanelUser
                db.insertOrThrow("panel_users", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelSessionsTable.buildUri(values.getAsString(("panel_user_id")));
                break;
            }
            case 200:{
                //insertPanel
                db.insertOrThrow("panels", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelRewardsTable.buildUri(values.getAsString(("panel_user_id")));
                break;
            }
            case 300: {
                //insertUser
                db.insertOrThrow("users", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelCacheTable.buildUri(values.getAsString(("user_id")));
                break;
            }
            case 400: {
                //insertQuestion
                db.insertOrThrow("questions", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelPanelsTable.buildUri(values.getAsString(("question_id")));
                break;
            }
            case 500: {
                //insertAnswer
                db.insertOrThrow("answers", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelQuestionsTable.buildUri(values.getAsString(("question_id")));
                break;
            }
            case 600: {
                //insertQuestionChoices
                db.insertOrThrow("question_choices", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelProfilesTable.buildUri(values.getAsString(("question_id")));
                break;
            }
            case 700: {
                //insertPrize
                db.insertOrThrow("prizes", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelCacheTable.buildUri(values.getAsString(("prize_id")));
                break;
            }
            case 800: {
                //insertNotification
                db.insertOrThrow("notifications", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned URI uses the "_id" value the caller passed. insertOrThrow's
                // generated row id is not used, so a caller that leaves "_id" out gets a URI built
                // from null.
                returnUri = PanelSurveysTable.buildUri(values.getAsString(("_id")));
                break;
            }
            case 900: {
                //insertPanelMessage
                db.insertOrThrow("panel_messages", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = PanelAnswersTable.buildUri(values.getAsString(("_id")));
                break;
            }
            default:{
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String LOG_TAG = "delete(uri=" + uri + ")";
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        int retVal = builder.where(selection, selectionArgs).delete(db);

        // Notifies even when zero rows were removed, so observers may requery without any change.
        getContext().getContentResolver().notifyChange(uri, null);
        return retVal;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String LOG_TAG = "update(uri=" + uri + ", values=" + values.toString() + ")";
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int retVal = buildSelection(uri)
                    .where(selection, selectionArgs)
                    .update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return retVal;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
                                    throws OperationApplicationException {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // Passing the partly filled results array and the index lets an operation use
                // back-references to the values of earlier operations in the same batch. Each
                // apply ends up in this provider's insert, update or delete, and those send their
                // notifications during the batch, before the commit.
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Shared by update and delete. It handles only single-table URIs, plus a fixed id filter where
     * the path carries an id, because SQLite cannot update or delete through a join. This makes
     * the join codes handled by query, such as 102 or 305, unavailable for writes.
     */
    private static SelectionBuilder buildSelection(Uri uri) {
        final int match = uriMatcher.match(uri);
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {

            case 100: {
                //getPanelUsers
                return builder.table("panel_users");
            }
            case 101: {
                //getPanelUser
                final String panelUserId = PanelSessionsTable.panelUserIdFromUri(uri);
                // For example, ".../panel_users/42" restricts the write to panel_user_id=42, and
                // the caller's selection can only narrow that further.
                return builder.table("panel_users")
                              .where("panel_user_id=?", new String[]{panelUserId});
            }
            case 200: {
                //getPanels
                return builder.table("panels");
            }
            case 201: {
                //getPanel
                String panelUserID = PanelRewardsTable.panelUserIdFromUri(uri);
                // The filter is on panel_user_id, so a write through this URI affects every panel
                // row of that panel user.
                return builder.table("panels")
                        .where("panel_user_id=?", new String[]{panelUserID});
            }
            case 300: {
                //getUsers
                return builder.table("users");
            }
            case 301: {
                //getUser
                final String userID = PanelCacheTable.userIdFromUri(uri);
                return builder.table("users")
                        .where("user_id=?", new String[]{userID});
            }
            case 400: {
                //getPanelQuestions
                return builder.table("questions");
            }
            case 401: {
                //getPanelQuestion
                final String questionID = PanelPanelsTable.questionIdFromUri(uri);
                return builder.table("questions")
                        .where("question_id=?", new String[]{questionID});
            }
            case 500: {
                //getAnswers
                return builder.table("answers");
            }
            case 600: {
                //getQuestionChoices
                return builder.table("question_choices");
            }
            case 700: {
                //getPrizes
                return builder.table("prizes");
            }
            case 701: {
                //getPrizesById
                final String prizeID = PanelMessagesTable.prizeIdFromUri(uri);
                return builder.table("prizes")
                        .where("prize_id=?", new String[]{prizeID});
            }
            case 800: {
                //getNotifications
                return builder.table("notifications");
            }
            case 900: {
                //getPanelMessages
                return builder.table("panel_messages");
            }
            case 901: {
                 //getPanelMessage
                final String panelMessageID = PanelAnswersTable.panelMessageIdFromUri(uri);
                // Restricts the write to the single message whose panel_message_id comes from the
                // URI, matching the filter query uses for 901.
                return builder.table("panel_messages")
                        .where("panel_message_id=?", new String[]{panelMessageID});
            }
            default: {
                // Unknown URIs throw here, before any SQL is run, so update and delete change
                // nothing for them.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }





}
