/*
 * Copies comment fields one by one in both directions, renaming several of them: body becomes
 * comment, createdUtc becomes date, score becomes likes and indexInResponse becomes index. A null
 * input returns null before any object is made.
 */
package com.elrarix.data.source.comments.mapper;

import app.comments.entity.CommentEntity;
import app.comments.model.CommentData;

public class CommentMapperImpl extends CommentMapper {

    @Override
    public CommentData entityToCommentData(CommentEntity commentEntity) {
        if ( commentEntity == null ) {
            return null;
        }

        CommentData comment = new CommentData();

        comment.id = commentEntity.id;
        comment.requestId = commentEntity.requestId;
        comment.subredditId = commentEntity.subredditId;
        comment.postId = commentEntity.postId;
        comment.comment = commentEntity.body;
        comment.date = commentEntity.createdUtc;
        comment.likes = commentEntity.score;
        comment.depth = commentEntity.depth;
        comment.index = commentEntity.indexInResponse;

        // The author is left to the hook, which runs last so it sees a filled object and maps the
        // profile type across.
        afterEntityToCommentData( comment, commentEntity );

        return comment;
    }

    @Override
    public CommentEntity commentDataToEntity(CommentData comment) {
        if ( comment == null ) {
            return null;
        }

        CommentEntity commentEntity = new CommentEntity();

        commentEntity.indexInResponse = comment.index;
        commentEntity.id = comment.id;
        commentEntity.requestId = comment.requestId;
        commentEntity.subredditId = comment.subredditId;
        commentEntity.postId = comment.postId;
        commentEntity.body = comment.comment;
        commentEntity.createdUtc = comment.date;
        commentEntity.score = comment.likes;
        commentEntity.depth = comment.depth;

        // Same hook order in the reverse direction, turning the model's profile back into its
        // stored form.
        afterCommentDataToEntity( comment, commentEntity );

        return commentEntity;
    }
}
